package security

/** Handed out by NetworkClient.createResponseDecryptor; responses are decrypted by app.net.crypto.EncryptInterceptor. */
class ResponseDecryptor
