/*
 * Executes the call on the IO dispatcher, then calls back on the scope's thread; exceptions and
 * null bodies, such as error responses, skip the callback.
 */
package com.valdevik.app.core.extension

import com.valdevik.app.NetCallback
import kotlinx.coroutines.*
import retrofit2.Call

fun <T> launchNet(apiCall: Call<T>, onSuccess: NetCallback<T>, scope: CoroutineScope) = scope.launch {
    runCatching { withContext(Dispatchers.IO) { apiCall.execute().body() } }.getOrNull()?.let { onSuccess.onSuccess(it) }
}
