/*
 * Carries one HTTP call's status code, decoded payload, error text and any thrown exception.
 */
package app.clickstream

import java.io.IOException

public data class ApiResponse<T>(
    private val responseCode: Int,
    public val data: T,
    private val errorMessage: String = "",
    public val exception: Exception? = null
) {
    /**
     * A call counts as successful only with both a 2xx code and no exception.
     */
    public val isSuccessful: Boolean = (responseCode in 200..299) && exception == null
    public val isIoError: Boolean = exception is IOException
}
