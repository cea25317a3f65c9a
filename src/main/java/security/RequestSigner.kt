package security

/** Handed out by NetworkClient.createRequestSigner; its requests are signed by sign.SignInterceptor. */
class RequestSigner
