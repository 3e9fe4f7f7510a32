/*
 * Normalizes failures into ErrorBody, which is itself a Throwable. parseHttpError sorts Retrofit,
 * network and other throwables into error codes, and handleSingleHttpError and
 * handleMaybeHttpError run each throwable given to their lambda through it. getErrorMessage and
 * getErrorText then pick the text to show. A date formatting helper sits alongside.
 */
package fr.torrolix.ticket.service.utils

import android.content.Context
import app.ticket5.FirebaseErrorMapper
import fr.catp.torrolix.vitalis.R
import com.google.firebase.FirebaseException
import com.google.gson.Gson
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.http.model.ErrorCode
import logging.Logger
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.HttpException
import io.reactivex.Completable
import io.reactivex.Single

fun Completable.handleSingleHttpError(): Completable {
    return this.onErrorResumeNext {
        Completable.error(parseHttpError(it))
    }
}

/**
 * Runs errorBody through toErrorBody, which fills errorCode and message from its error data,
 * before emitting it as the error of a Single.
 */
fun <T> ErrorBody.toErrorSingle(): Single<T> {
    return Single.error(toErrorBody(this))
}

fun ErrorBody.toErrorCompletable(): Completable = Completable.error(toErrorBody(this))

fun String.formatDateTime(context: Context): String? {
    val outputDateFormat: DateFormat =
        SimpleDateFormat(context.getString(R.string.date_format_datetime), Locale.getDefault())
    return try {
        // DateFormat.parse reads from the start and ignores trailing text, so seconds or a zone
        // after the minutes do not cause a failure. Unparseable input is logged and gives null.
        val inputDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()).parse(this)
        outputDateFormat.format(inputDate)
    } catch (e: Exception) {
        Logger.logError(e)
        null
    }
}

/**
 * Returns the same ErrorBody instance after copying error.code through ErrorCode.fromCode and
 * error.message onto it, and only when both are set. Any other throwable is replaced by a new
 * ERROR_UNKNOWN body.
 */
fun toErrorBody(throwable: Throwable): ErrorBody? {
    var errorBody: ErrorBody?
    if (throwable is ErrorBody) {
        errorBody = throwable
        if (errorBody.error != null) {
            val erroData = errorBody.error
            val httpCode = erroData!!.code
            val message = erroData.message
            if (httpCode != null && message != null) {
                val errorCode: ErrorCode? = ErrorCode.Companion.fromCode(httpCode)
                errorBody.errorCode = errorCode
                errorBody.message = message
            }
        }
    } else {
        errorBody = ErrorBody()
        errorBody.errorCode = ErrorCode.ERROR_UNKNOWN
    }
    return errorBody
}

fun Throwable.getErrorMessage(): String? {
    if (this is ErrorBody) {
        // A non-empty message in data (or error.data) wins; data's own message is preferred when set
        if (!data?.message.isNullOrEmpty() || !error?.data?.message.isNullOrEmpty())
            return data?.message?.takeUnless { it.isEmpty() } ?: error?.data?.message
        if (!info?.message.isNullOrEmpty() || !error?.info?.message.isNullOrEmpty())
            return info?.message?.takeUnless { it.isEmpty() } ?: error?.info?.message
    }
    return null
}

fun <T> Single<T>.handleMaybeHttpError(): Single<T> {
    return this.onErrorResumeNext {
        Single.error(parseHttpError(it))
    }
}

fun <T> toErrorObservable(errorBody: ErrorBody): Single<T> {
    return Single.error(toErrorBody(errorBody))
}

/**
 * when takes the first matching branch. SocketTimeoutException and SocketException are IOException
 * subclasses, so their branch must stay above the IOException branch, or timeouts would be
 * reported as INTERNET_NO_DATA.
 */
fun parseHttpError(httpError: Throwable): ErrorBody? {
    val errorBody: ErrorBody?
    when (httpError) {
        is HttpException -> {
            val gson = Gson()
            errorBody = try {
                // A missing error body makes fromJson return null and the !! throw, and malformed
                // JSON throws too; both cases end in an ERROR_UNKNOWN body.
                gson.fromJson(httpError.response()?.errorBody()?.string(), ErrorBody::class.java)!!
            } catch (parsingError: Exception) {
                ErrorBody().apply {
                    this.errorCode = ErrorCode.ERROR_UNKNOWN
                }
            }
            if (errorBody.errorCode == null) {
                errorBody.errorCode = ErrorCode.ERROR_UNKNOWN
            }
        }
        is NoRouteToHostException, is ConnectException -> {
            errorBody = ErrorBody().apply {
                this.errorCode = ErrorCode.INTERNET_NO_DATA
            }
        }
        is SocketTimeoutException, is SocketException -> {
            errorBody = ErrorBody().apply {
                this.errorCode = ErrorCode.INTERNET_TIMEOUT
            }
        }
        is IOException, is UnknownHostException, is NoRouteToHostException, is ConnectException -> {
            errorBody = ErrorBody().apply {
                this.errorCode = ErrorCode.INTERNET_NO_DATA
            }
        }
        else -> {
            errorBody = httpError as? ErrorBody ?: ErrorBody().apply {
                this.errorCode = ErrorCode.ERROR_UNKNOWN
            }
        }
    }
    return errorBody
}

fun Throwable.getErrorText(context: Context): String? {
    // Codes whose messageRes is -1 are not looked up. They fall through to the Firebase checks and
    // finally to the raw message, which may be null.
    if (this is ErrorBody && errorCode != null && errorCode!!.messageRes != -1) {
        return context.getString(errorCode!!.messageRes)
    }
    return when {
        this is FirebaseException -> {
            FirebaseErrorMapper.getErrorMessage(context, this)
        }
        cause is FirebaseException -> {
            FirebaseErrorMapper.getErrorMessage(context, cause as FirebaseException)
        }
        else -> {
            message
        }
    }
}
