/*
 * Narrows the all-settings request to the FTU subset by adding a subset query to the inherited
 * URL, and saves under its own file name.
 */
package com.obsatro.restpackager.requests;

import com.obsatro.restpackager.exceptions.NoEndpointException;
import com.obsatro.util.StringHelper;

public class GetFtuSettingsRequest extends GetAllSettingsRequest {
    public static final String PROTO_FILE_NAME = "getFtuSettings.bin";
    public static final String FTU_QUERY = "?subset=FTU";

    public GetFtuSettingsRequest() throws NoEndpointException {
        super();

        mRequestUrl = StringHelper.join(mRequestUrl, FTU_QUERY);
    }

    @Override
    public String getFileName() {
        return PROTO_FILE_NAME;
    }

}
