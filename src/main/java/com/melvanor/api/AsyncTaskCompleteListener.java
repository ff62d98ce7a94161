package com.melvanor.api;

/**
 * Callback for RequestApiController; requestedFor echoes the caller's request code so one listener
 * can tell several requests apart.
 */
public interface AsyncTaskCompleteListener {

    /**
     * Invoked when the AsyncTask has completed its execution.
     * @param result The resulting object from the AsyncTask.
     * @param loader Show the process loader while contact to server.
     * @param requestedFor - This is just an indicator which will help your Activity decide what operation was performed
     */
    public void onTaskCompleted(String result,boolean loader,int requestedFor);

    /**
     * Called with a null result after the user dismisses the connection error dialog.
     */
    public void onError(Object result, boolean loader, int requestedFor);
}
