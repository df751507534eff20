/*
 * Runs one of sixteen data loads, chosen by caseIndex, that read input from and write results into
 * two Compose MutableState slots. Most branches call one ApiClient method, put data in
 * resultState, and either clear statusState or set it to the failure message. Case 0 never
 * returns, so it stops only when its coroutine is cancelled.
 */
package com.talvovia.app2.telemetry

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.ui2.privacyOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Implementing a suspend function type lets an instance be passed wherever a suspend block taking
 * a CoroutineScope is expected.
 */
internal class StateFetchCoroutine(
    private val resultState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    // The callers' continuation slot: always null, the body runs in the coroutine that launches it.
    private val completion: kotlin.coroutines.Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    when (caseIndex) {
      0 -> {
          // Polls forever, faster while statusState holds true
          while (true) {
                          resultState.value = TelemetryScreens.buildStats()
                          // The cast throws if statusState holds null or a non-Boolean; delay is
                          // also where cancellation ends the loop.
                          delay(if (statusState.value as Boolean) 300L else 500L)
                      }
      }
      1 -> {
          privacyOptions
          // The caller must seed resultState with a String before this case runs, or the cast
          // throws.
          val wardrobeKey = resultState.value as String
                          ApiClient.getWardrobe(wardrobeKey).onSuccess { r -> privacyOptions
                              statusState.value = r }
      }
      2 -> {
          ApiClient.fetchLeaderboard(resultState.value as String).onSuccess { statusState.value = it
                      }
      }
      3 -> {
          // Clearing first means a failed fetch leaves null rather than the previous text, and no
          // error is reported.
          resultState.value = null
                      ApiClient.fetchLegal(statusState.value as String).onSuccess { resultState.value = it
                      }
      }
      4 -> {
          // Only failure writes statusState, so an earlier error message remains after a later
          // success.
          ApiClient.ads("my").onSuccess { resultState.value = it }.onFailure {
                          statusState.value = it.message }
      }
      5 -> {
          ApiClient.fetchPrivacyState().onSuccess { val hiddenWords = it.hidden_words
            resultState.value = hiddenWords
            // statusState becomes true only after a successful fetch; on failure neither slot
            // changes.
            statusState.value = true }
      }
      6 -> {
          ApiClient.loadAgencyEarnings().onSuccess { resultState.value = it
                          statusState.value = null }.onFailure { statusState.value = it.message }
      }
      7 -> {
          ApiClient.getB2bInfo().onSuccess { resultState.value = it
                          statusState.value = null }.onFailure { statusState.value = it.message }
      }
      8 -> {
          ApiClient.getBattle().onSuccess { resultState.value = it
                          statusState.value = null }.onFailure { statusState.value = it.message }
      }
      9 -> {
          // The two requests run in sequence and each fills its own slot, so one can succeed while
          // the other fails.
          ApiClient.fetchWallet().onSuccess { resultState.value = it }
                      ApiClient.getPayState().onSuccess { statusState.value = it }
      }
      10 -> {
          ApiClient.fetchPhone().onSuccess { resultState.value = it
                          // The phone is copied only when statusState is blank, so text already
                          // there is kept.
                          if ((statusState.value as String).isBlank()) statusState.value = it.phone }
      }
      11 -> {
          ApiClient.fetchSaved().onSuccess { resultState.value = it.posts
                          statusState.value = null }.onFailure { statusState.value = it.message }
      }
      12 -> {
          ApiClient.fetchRrOrders().onSuccess { resultState.value = it
                          statusState.value = null }.onFailure { statusState.value = it.message }
      }
      13 -> {
          ApiClient.getRr().onSuccess { resultState.value = it
                          statusState.value = null }.onFailure { statusState.value = it.message }
      }
      14 -> {
          ApiClient.fetchDiscover().onSuccess { resultState.value = it }.onFailure {
                          statusState.value = it.message }
      }
      else -> {
          // Any caseIndex outside 0 to 14, including negatives, lands here.
          ApiClient.fetchWalletEcon().onSuccess { resultState.value = it
                              statusState.value = null }.onFailure { statusState.value = it.message }
      }
    }
  }
}
