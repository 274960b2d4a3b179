/*
 * Uploads exported Google Fit data to two HTTP endpoints, one JSON object at a time, in queue
 * order. upload(newData) appends to a queue and starts a chain of steps. Each step posts one
 * object from the queue head, and the asynchronous response either advances the index, retries, or
 * drops the head once all its objects are sent, then calls upload() again. A single in-progress
 * flag keeps chains from overlapping, and each stop goes through notifyUploadComplete, which
 * clears it. The auth token, token type and both URLs must be set before uploading.
 */
package com.obsatro.react.modules.googlefit;

import com.google.android.gms.fitness.data.DataType;
import com.obsatro.daemonlibrary.logger.DaemonLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

class GoogleFitDataUploadHandler {

    private static final String TAG = "GoogleFitDataUploadHandler";

    /**
     * onNewDataUploaded fires after each accepted JSON object, with the owning item's last sample
     * end dates per type; onUploadComplete fires when a chain stops, whether the queue emptied, a
     * setting was missing or the retries ran out.
     */
    protected interface UploadCallbacks {
        public void onNewDataUploaded(HashMap<DataType, Date> lastSampleEndDates);
        public void onUploadComplete();
    }

    /**
     * Retries used for the current JSON object; reset to zero each time upload() passes its
     * checks, so the budget applies to each object separately.
     */
    private int mUploadRetryCount;
    private int mMaxUploadRetries;
    private UploadCallbacks mUploadCallbacks;
    private String mAuthToken;
    private String mAuthTokenType;
    private String mUserAgent;
    private String mUploadActivityUrl;
    private String mUploadWeightUrl;
    /**
     * Only the head item is worked on, and it is removed only after all of its JSON objects have
     * gone out.
     */
    private ArrayList<GoogleFitData> mDataToUpload = new ArrayList<>(0);
    /**
     * True from the moment upload() passes its guard until the chain pauses to advance or stops;
     * while true, a call to upload(newData) only queues its data.
     */
    private boolean mIsUploadInProgress;
    /**
     * Position of the next JSON object within the queue head; it is kept when the chain gives up,
     * so a later upload() resumes with the same object.
     */
    private int mUploadDataIndex = 0;
    private UploadGoogleFitData mUploader;
    private UploadGoogleFitWeightData mWeightUploader;

    public void setUploadCallbacks(UploadCallbacks callbacks){
        mUploadCallbacks = callbacks;
    }

    protected void setAuthToken(String authToken){
        mAuthToken = authToken;
    }

    protected void setAuthTokenType(String authTokenType){
        mAuthTokenType = authTokenType;
    }

    public void setUserAgent(String userAgent){
        mUserAgent = userAgent;
    }

    public void setUploadingUrls(String uploadActivityUrl, String uploadWeightUrl){
        mUploadActivityUrl = uploadActivityUrl;
        mUploadWeightUrl = uploadWeightUrl;
    }

    /**
     * With a value of N, a failing object is sent at most N + 1 times, e.g. 3 gives one attempt
     * plus three retries.
     */
    protected void setMaxUploadRetries(int retries){
        mMaxUploadRetries = retries;
    }

    /**
     * Queues the given data for upload and starts uploading.
     *
     * @param newData
     */
    protected void upload(ArrayList<GoogleFitData> newData) {
        DaemonLogger.logP(TAG, "Adding new data for upload");

        // A null list adds nothing but still starts the chain, which then sends whatever is left
        // queued from before.
        if(newData != null){
            // Queue the new data
            for (GoogleFitData data : newData) {
                mDataToUpload.add(data);
            }
        }

        upload();
    }

    private void upload() {
        // If upload in progress, return
        if(mIsUploadInProgress){
            DaemonLogger.logD(TAG,"Can't upload, already in progress");
            return;
        }

        // Set the upload flag
        mIsUploadInProgress = true;

        // The flag is already set at this point, so each early exit below must clear it through
        // notifyUploadComplete.
        if(mDataToUpload.size() == 0){
            DaemonLogger.logP(TAG,"No new data found, upload complete");
            notifyUploadComplete();
            return;
        }

        if(mAuthToken == null){
            DaemonLogger.logP(TAG,"Can't upload auth token is missing");
            notifyUploadComplete();
            return;
        }

        if(mAuthTokenType == null){
            DaemonLogger.logP(TAG,"Can't upload auth token type is missing");
            notifyUploadComplete();
            return;
        }

        // Both Retrofit services are built lazily and kept; both URLs are required even if the
        // queue holds only one kind of data, and a missing URL leaves the service null so the next
        // call tries to build it again.
        if(mUploader == null){
            final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AddHeaderInterceptor()).build();

            if(mUploadActivityUrl == null){
                DaemonLogger.logP(TAG,"Upload activity url is not set");
                notifyUploadComplete();
                return;
            }
            // Retrofit's builder needs a base URL, but every call passes an absolute URL through
            // @Url, which takes its place.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("http://unused.com/").client(client).build();
            mUploader = retrofit.create(UploadGoogleFitData.class);
        }

        if(mWeightUploader == null){
            final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AddHeaderInterceptor()).build();

            if(mUploadWeightUrl == null){
                DaemonLogger.logP(TAG,"Upload weight url is not set");
                notifyUploadComplete();
                return;
            }
            Retrofit retrofit = new Retrofit.Builder().baseUrl("http://unused.com/").client(client).build();
            mWeightUploader = retrofit.create(UploadGoogleFitWeightData.class);
        }

        // Reset the upload retry counter
        mUploadRetryCount = 0;

        // Upload the first object
        uploadDataObject();
    }

    /**
     * Sends the object at mUploadDataIndex of the queue head, or, once the index has passed its
     * object count, drops the head, resets the index and goes back to upload() for the next item;
     * it relies on upload() having checked that the queue is not empty.
     */
    private void uploadDataObject() {
        final GoogleFitData uploadData = mDataToUpload.get(0);
        if(mUploadDataIndex < uploadData.getJSONObjectCount()){

            final Call<ResponseBody> call;
            String dataString = new JSONObject(uploadData.getJSONObject(mUploadDataIndex)).toString();

            MediaType mediaType;
            RequestBody fileBody;
            MultipartBody.Part fileBodyPart = null;

            // Weight items go to the weight URL as a raw JSON body; all other items go to the
            // activity URL as a multipart form part named file-tracking.
            if(uploadData.hasWeights()){
                mediaType = MediaType.parse("application/json");
                fileBody = RequestBody.create(mediaType, dataString);
                call = mWeightUploader.post(mUploadWeightUrl, fileBody);
            }else{
                // Create the mediatype and request body for the file
                mediaType = MediaType.parse("application/octet-stream");
                fileBody = RequestBody.create(mediaType, dataString);
                // Create the multi-part file part for the file parameter
                fileBodyPart = MultipartBody.Part.createFormData("file-tracking", "filename", fileBody);
                call = mUploader.post(mUploadActivityUrl, fileBodyPart);
            }

            DaemonLogger.logP(TAG,"Upload request url: " + call.request().url().toString());
            DaemonLogger.logP(TAG,"Upload data for " + uploadData.getStart());
            DaemonLogger.logP(TAG,"Upload JSON: " + dataString);

            // Each branch of the response handling ends in exactly one continuation: another
            // upload() step, a retry, or a stop.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    DaemonLogger.logP(TAG,"Upload finished for data for " + uploadData.getStart());
                    if(response.code() == 200){
                        String jsonResp;
                        try{
                            jsonResp = response.body().string();
                            // An empty 200 body counts as success; a non-empty one must be a JSON
                            // array whose first object has a status field, and any parse error or
                            // missing field lands in the catch and retries.
                            if(jsonResp != null && jsonResp.length() > 0){
                                DaemonLogger.logP(TAG,"Upload response: " + jsonResp);
                                JSONArray jsonArray = new JSONArray(jsonResp);
                                JSONObject respObj = jsonArray.getJSONObject(0);
                                if(respObj == null){
                                    DaemonLogger.logP(TAG,"Invalid Json response received");
                                    retryUploadDataObject();
                                    return;
                                }
                                // PERMANENT_FAILURE skips the object without a retry and without
                                // calling onNewDataUploaded, so its sample dates are not reported.
                                if(respObj.getString("status").equals("PERMANENT_FAILURE")){
                                    DaemonLogger.logP(TAG,"PERMANENT_FAILURE received for data for: " + dataString);
                                    // Skip this object and move on to the next one
                                    mUploadDataIndex++;
                                    mIsUploadInProgress = false;
                                    upload();
                                    return;
                                }
                            }
                        }catch(Exception e){
                            DaemonLogger.logP(TAG,e.getLocalizedMessage());
                            retryUploadDataObject();
                            return;
                        }

                        // Notify the parties interested in the existence of the uploaded data
                        if(mUploadCallbacks != null){
                            mUploadCallbacks.onNewDataUploaded(uploadData.getLastSampleEndDates());
                        }

                        // Increment the counter & clear the upload in progress flag
                        mUploadDataIndex++;
                        // The flag must be cleared before upload(), or its guard would end the
                        // chain here.
                        mIsUploadInProgress = false;

                        upload();
                    }else{
                        retryUploadDataObject();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    DaemonLogger.logP(TAG,t.getLocalizedMessage());
                    retryUploadDataObject();
                }
            });

        }else{
            // Remove data from array since we are finished with it
            mDataToUpload.remove(0);
            // Reset the upload counter
            mUploadDataIndex = 0;
            // Clear the upload in progress flag
            mIsUploadInProgress = false;
            // Do the next upload
            upload();
        }
    }

    /**
     * Stops the chain once the retry budget is used up, leaving the head item and index in place;
     * otherwise it resends the same object at once, with no delay between attempts.
     */
    private void retryUploadDataObject(){
        if(mUploadRetryCount >= mMaxUploadRetries){
            DaemonLogger.logP(TAG,"Failed to upload data for " + mDataToUpload.get(0).getStart());
            notifyUploadComplete();
            return;
        }
        DaemonLogger.logP(TAG,"Retry upload for data for " + mDataToUpload.get(0).getStart());
        mUploadRetryCount++;
        // Retry upload
        uploadDataObject();
    }

    /**
     * Common exit of a chain: clearing the flag lets a later upload() start again.
     */
    private void notifyUploadComplete(){
        mIsUploadInProgress = false;
        if(mUploadCallbacks != null){
            mUploadCallbacks.onUploadComplete();
        }
    }

    private interface UploadGoogleFitData
    {
        @Multipart
        @POST
        Call<ResponseBody> post(@Url String url, @Part MultipartBody.Part file);
    }

    /**
     * Retrofit service for weight items: a POST that sends the JSON request body as it is.
     */
    private interface UploadGoogleFitWeightData
    {
        @POST
        Call<ResponseBody> post(@Url String url, @Body RequestBody file);
    }

    /**
     * Added to both clients; it reads the token, token type and user agent fields on each request,
     * so values set after the clients were built still apply. The header is the type, a space and
     * then the token, e.g. type Bearer and token abc give Bearer abc.
     */
    private class AddHeaderInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {

            // Add the authorization header to the request
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("Authorization", mAuthTokenType + " " + mAuthToken);
            requestBuilder.addHeader("User-Agent", mUserAgent);

            return chain.proceed(requestBuilder.build());
        }
    }
}
