/*
 * Reports either the fetched data or an error message for a URL.
 */
package callback

interface  FetchCallback {
 fun onCallBack(url: String, data: String)
 fun onFetchFailed(url: String, error: String)
}
