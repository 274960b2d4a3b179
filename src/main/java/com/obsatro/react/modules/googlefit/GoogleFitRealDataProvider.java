/*
 * Reads fitness history through the Google API client that GoogleFitHandler holds statically, and
 * gives the export handler a read result that wraps the Fitness history response. If that client
 * is missing or not connected, the callback receives null at once. Otherwise the read runs
 * asynchronously, and the callback fires when the result arrives or the timeout passes.
 */
package com.obsatro.react.modules.googlefit;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.obsatro.daemonlibrary.logger.DaemonLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFitRealDataProvider implements GoogleFitExportHandler.DataProvider {

    private static final String TAG = "GoogleFitRealDataProvider";

    /**
     * Implements GoogleFitExportHandler.DataProvider interface.
     *
     * Calls FitnessHistoryApi to read data. Convert result to
     * format defined by GoogleFitExportHandler.DataProviderReadResult.
     *
     * @param readRequest DataReadRequest instance
     * @param callback Instance of GoogleFitExportHandler.DataProviderCallback
     * @param secondsTimeout Timeout in seconds for the read result.
     */
    @Override
    public void read(DataReadRequest readRequest,
            final GoogleFitExportHandler.DataProviderCallback callback,
            long secondsTimeout) {

        // The client is static and GoogleFitHandler can reset it to null when permissions are
        // missing, so it is checked again before every read.
        if (GoogleFitHandler.getGoogleApiClient() == null ||
                !GoogleFitHandler.getGoogleApiClient().isConnected()) {
            DaemonLogger.logP(TAG, "Google API is disconnected, can't read!");
            // This passes null rather than a failed result, so the caller must check for null
            // before calling isSuccess.
            callback.onDataReadResult(null);
            return;
        }

        ResultCallback<DataReadResult> onFitnessApiReadCompleted =
                new ResultCallback<DataReadResult>() {
            @Override
            public void onResult(@NonNull final DataReadResult dataReadResult) {
                // The wrapper reads from the DataReadResult only when its methods are called, and
                // getBuckets builds a new list on every call.
                GoogleFitExportHandler.DataProviderReadResult result =
                        new GoogleFitExportHandler.DataProviderReadResult() {
                    @Override
                    public List<List<DataSet>> getBuckets() {
                        List<List<DataSet>> resultBuckets = new ArrayList<>(0);
                        for (Bucket b : dataReadResult.getBuckets()) {
                            // Each bucket becomes the list of its data sets, in the same order as
                            // the buckets in the response.
                            resultBuckets.add(b.getDataSets());
                        }
                        return resultBuckets;
                    }

                    @Override
                    public DataSet getDataSet(DataType dataType) {
                        return dataReadResult.getDataSet(dataType);
                    }

                    @Override
                    public boolean isSuccess() {
                        return dataReadResult != null && dataReadResult.getStatus().isSuccess();
                    }
                };

                callback.onDataReadResult(result);
            }
        };

        // If secondsTimeout passes first, the callback still runs, but with a status that is not a
        // success, so isSuccess returns false.
        Fitness.HistoryApi.readData(GoogleFitHandler.getGoogleApiClient(), readRequest)
                .setResultCallback(onFitnessApiReadCompleted, secondsTimeout, TimeUnit.SECONDS);
    }
}
