/*
 * HttpLoader calls one of these from onPostExecute, so on the UI thread.
 */
package com.drabedex.http;

/**
 * Receives the body of a finished HttpLoader request, or onError when it could not be fetched.
 */
public interface HttpCallback
{
  void onResult(String result);
  void onError();
}
