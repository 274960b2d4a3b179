/*
 * Pairs an optional data source with an optional aggregate type; the export handler reads raw data
 * when the aggregate type is null and bucketed aggregates otherwise.
 */
package com.obsatro.react.modules.googlefit;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

public class GoogleFitDataSourceAggregateType {
    final DataType aggregateType;
    final DataSource dataSource;

    public GoogleFitDataSourceAggregateType(DataSource dataSource, DataType aggregateType) {
        this.dataSource = dataSource;
        this.aggregateType = aggregateType;
    }
}
