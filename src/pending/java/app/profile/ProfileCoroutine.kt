/*
 * A suspend lambda with five behaviours, chosen by kind. invoke first calls create, which builds a
 * fresh instance with the same captured values; kinds 2 and 4 also store create's value in holder.
 * invoke then runs invokeSuspend on that copy with Result.success(Unit). Kind 0 completes dialog
 * entry transitions. Kind 1 hands the view model and nav controller to the activity and sets the
 * sign-out handler. Kind 2 starts two undispatched jobs. Kind 3 fills blank form fields once. Kind
 * 4 judges whether text is foreign and caches the answer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.profile

import kotlin.Unit
import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassificationManager
import com.talvovia.app2.MainActivity
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.SubDistributorResponse
import com.talvovia.app2.room.RoomViewModel
import com.talvovia.app2.telemetry.RoomStateSource
import androidx.navigation.NavHostController
import language.LanguageCache
import language.LanguageRequests
import androidx.compose.foundation.text.TextDragObserver
import app.state.k0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class ProfileCoroutine : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<Any?, Any?, Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    var holder: Any? = null

    constructor(
        response: SubDistributorResponse,
        values: androidx.compose.runtime.snapshots.SnapshotStateMap<*, *>,
        loaded: MutableState<*>,
        completion: kotlin.coroutines.Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 3
        first = response
        second = values
        holder = loaded
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: kotlin.coroutines.Continuation<*>,
    ): kotlin.coroutines.Continuation<Unit> {
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        return when (kind) {
            // Kinds 0 and 1 keep their holder value, so they use the constructor that takes holder
            // first.
            0 -> ProfileCoroutine(holder as MutableState<*>, first as androidx.navigation.compose.DialogNavigator, second as androidx.compose.runtime.snapshots.SnapshotStateList<*>, continuation, 0)
            1 -> ProfileCoroutine(holder as Context, first as RoomViewModel, second as NavHostController, continuation, 1)
            // For kind 2, the value passed to create becomes holder, so the copy launches into
            // that scope.
            2 -> ProfileCoroutine(first as androidx.compose.ui.input.pointer.PointerInputScope, second as TextDragObserver, continuation, 2).also { it.holder = value }
            3 -> ProfileCoroutine(first as SubDistributorResponse, second as androidx.compose.runtime.snapshots.SnapshotStateMap<*, *>, holder as MutableState<*>, continuation)
            else -> ProfileCoroutine(first as String, second as Context, continuation, 4).also { it.holder = value }
        }
    }

    /**
     * For kinds 0, 1 and 3 the result of invokeSuspend is dropped and Unit is returned. Kind 2
     * returns the second Job, and kind 4 returns the Boolean verdict.
     */
    override fun invoke(
        coroutineScope: Any?,
        continuation: Any?,
    ): Any? {
        val coroutine = create(coroutineScope as kotlinx.coroutines.CoroutineScope, continuation as kotlin.coroutines.Continuation<*>) as ProfileCoroutine
        return when (kind) {
            0, 1, 3 -> {
                coroutine.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> coroutine.invokeSuspend(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // Completes the transitions of entries that are neither on the back stack nor being disposed
                val navigator: androidx.navigation.compose.DialogNavigator = first as androidx.navigation.compose.DialogNavigator
                val disposing = second as androidx.compose.runtime.snapshots.SnapshotStateList<*>
                // An entry in the set is left alone if it is still on the back stack or in the
                // disposing list. For example, with set {A, B}, back stack [A] and disposing
                // empty, only B is marked complete.
                for (entry in (holder as MutableState<*>).value as Set<androidx.navigation.NavBackStackEntry>) {
                    if (!(navigator.state.backStack.value as List<*>).contains(entry) && !disposing.contains(entry)) {
                        navigator.state.markTransitionComplete(entry)
                    }
                }
                return Unit
            }
            1 -> {
                val model = first as RoomViewModel
                val context = holder as Context

                (context as? MainActivity)?.roomViewModel = model
                (context as? MainActivity)?.navigator = second as NavHostController

                // Plain assignment, so any previously set sign-out handler is overwritten.
                Session.onSignOut = RoomStateSource(model, 1) as () -> Unit
                return Unit
            }
            2 -> {
                val scope = holder as kotlinx.coroutines.CoroutineScope
                val target = first as androidx.compose.ui.input.pointer.PointerInputScope
                val state = second as TextDragObserver
                // CoroutineStart.UNDISPATCHED makes each job run on the current thread until its
                // first suspension. Variant 1 therefore starts before variant 2. Only the second
                // Job is returned.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = k0_2(target, state, null, 1) as suspend CoroutineScope.() -> Unit)
                return scope.launch(start = CoroutineStart.UNDISPATCHED, block = k0_2(target, state, null, 2) as suspend CoroutineScope.() -> Unit)
            }
            3 -> {
                // Fills empty form values from the profile once
                val response = first as SubDistributorResponse
                val extraFields = second as androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
                val loaded = holder as MutableState<Boolean>
                // The flag is set true after filling, so later runs leave existing values and user
                // edits untouched.
                if (!loaded.value) {
                    val profile = response.profile
                    val legalName = extraFields.get("legal_name") as CharSequence?
                    if (legalName == null || legalName.isBlank()) extraFields.put("legal_name", profile.legal_name)
                    val country = extraFields.get("country") as CharSequence?
                    if (country == null || country.isBlank()) extraFields.put("country", profile.country)
                    val taxId = extraFields.get("tax_id") as CharSequence?
                    if (taxId == null || taxId.isBlank()) extraFields.put("tax_id", profile.tax_id)
                    val territory = extraFields.get("territory") as CharSequence?
                    if (territory == null || territory.isBlank()) extraFields.put("territory", profile.territory)
                    val contactEmail = extraFields.get("contact_email") as CharSequence?
                    if (contactEmail == null || contactEmail.isBlank()) extraFields.put("contact_email", profile.contact_email)
                    // Each extra field that is missing or blank is taken from profile.identifiers,
                    // or set to "" when the profile has no identifier for that key. Afterwards,
                    // every key of response.extra_fields is present in the map.
                    for (extraField in response.extra_fields) {
                        val current = extraFields.get(extraField.key) as CharSequence?
                        if (current != null && !current.isBlank()) continue
                        val assignKey = extraField.key
                        val value = profile.identifiers[extraField.key] as String? ?: ""
                        extraFields.put(assignKey, value)
                    }
                    loaded.value = true
                }
                return Unit
            }
            else -> {
                // Tells whether the text seems written in another language than the current one; the answer is cached
                val item = first as String
                // This counts UTF-16 chars, so a letter outside the Basic Multilingual Plane is a
                // surrogate pair and adds nothing here. The script loop below does count it.
                var letterCount = 0
                for (index in 0 until item.length) {
                    if (Character.isLetter(item[index])) letterCount++
                }
                val currentLang = LanguageCache.currentLanguage()
                // The value stays true only when a dominant script exists and differs from the one
                // expected. For example, "hello" with current language "ru" gives LATIN against
                // CYRILLIC, so the text is judged foreign.
                var result = true
                // Text with fewer than two letters, such as "a1", is never judged foreign.
                if (letterCount >= 2) {
                    val scriptFreq = HashMap<Character.UnicodeScript, Int>()
                    var offset = 0
                    while (offset < item.length) {
                        val codePoint = item.codePointAt(offset)
                        offset += Character.charCount(codePoint)
                        if (Character.isLetter(codePoint)) {
                            val script = try {
                                Character.UnicodeScript.of(codePoint)
                            } catch (e: Throwable) {
                                null
                            }
                            // Code points whose script lookup throws, or whose script is COMMON or
                            // INHERITED, count toward no script.
                            if (script == null || script == Character.UnicodeScript.COMMON || script == Character.UnicodeScript.INHERITED) {
                                continue
                            }
                            scriptFreq[script] = (scriptFreq[script] ?: 0) + 1
                        }
                    }
                    // maxByOrNull keeps the first entry with the highest count. On a tie, the
                    // winner therefore depends on HashMap iteration order.
                    val dominantScript = scriptFreq.maxByOrNull { it.value }?.key
                    if (dominantScript != null) {
                        // A language not listed here, such as "en" or "fr", expects LATIN.
                        val expectedScript = when (currentLang) {
                            "ar" -> Character.UnicodeScript.ARABIC
                            "as" -> Character.UnicodeScript.BENGALI
                            "bg" -> Character.UnicodeScript.CYRILLIC
                            "bn" -> Character.UnicodeScript.BENGALI
                            "el" -> Character.UnicodeScript.GREEK
                            "fa" -> Character.UnicodeScript.ARABIC
                            "gu" -> Character.UnicodeScript.GUJARATI
                            "he" -> Character.UnicodeScript.HEBREW
                            "hi" -> Character.UnicodeScript.DEVANAGARI
                            "ja" -> Character.UnicodeScript.HIRAGANA
                            "kn" -> Character.UnicodeScript.KANNADA
                            "ko" -> Character.UnicodeScript.HANGUL
                            "ml" -> Character.UnicodeScript.MALAYALAM
                            "mr" -> Character.UnicodeScript.DEVANAGARI
                            "ne" -> Character.UnicodeScript.DEVANAGARI
                            "or" -> Character.UnicodeScript.ORIYA
                            "pa" -> Character.UnicodeScript.GURMUKHI
                            "ru" -> Character.UnicodeScript.CYRILLIC
                            "sa" -> Character.UnicodeScript.DEVANAGARI
                            "si" -> Character.UnicodeScript.SINHALA
                            "sr" -> Character.UnicodeScript.CYRILLIC
                            "ta" -> Character.UnicodeScript.TAMIL
                            "te" -> Character.UnicodeScript.TELUGU
                            "th" -> Character.UnicodeScript.THAI
                            "uk" -> Character.UnicodeScript.CYRILLIC
                            "ur" -> Character.UnicodeScript.ARABIC
                            "zh" -> Character.UnicodeScript.HAN
                            else -> Character.UnicodeScript.LATIN
                        }
                        // Japanese text may be dominated by HAN or KATAKANA as well as HIRAGANA.
                        // Other languages accept only their one mapped script.
                        if (dominantScript == expectedScript || (currentLang == "ja" && (dominantScript == Character.UnicodeScript.HAN || dominantScript == Character.UnicodeScript.KATAKANA))) {
                            // When the script matches, a text with fewer than six letters, or any
                            // text below API 29, is judged not foreign without consulting the
                            // classifier.
                            if (letterCount >= 6 && Build.VERSION.SDK_INT >= 29) {
                                val context = second as Context
                                result = try {
                                    var foreign = false
                                    val textClassificationManager = context.getSystemService(TextClassificationManager::class.java)
                                    if (textClassificationManager != null) {
                                        val textClassifier = textClassificationManager.textClassifier
                                        if (textClassifier != null) {
                                            LanguageRequests.prepare()
                                            val detected = textClassifier.detectLanguage(LanguageRequests.builder(item).build())
                                            // With no locale hypothesis, foreign stays false.
                                            if (detected.localeHypothesisCount != 0) {
                                                val locale = detected.getLocale(0)
                                                val score = detected.getConfidenceScore(locale)
                                                // Only the primary subtag is kept, so "zh-Hant-TW"
                                                // becomes "zh" and "in-ID" becomes "in".
                                                val tag = locale.toLanguageTag().substringBefore('-')
                                                // Legacy language codes map to their current ones
                                                val detectedLangCode = when (tag) {
                                                    "in" -> "id"
                                                    "iw" -> "he"
                                                    "fil" -> "tl"
                                                    else -> tag
                                                }
                                                // The text is foreign only if the top locale scores
                                                // at least 0.6 and differs from the current
                                                // language. For example, with current "en", "fr" at
                                                // 0.72 gives true, "fr" at 0.55 gives false, and
                                                // "und" gives false at any score.
                                                foreign = score >= 0.6f &&
                                                    detectedLangCode != currentLang &&
                                                    !(currentLang == "en" && detectedLangCode == "und")
                                            }
                                        }
                                    }
                                    foreign
                                } catch (t: Throwable) {
                                    false
                                }
                            } else {
                                result = false
                            }
                        }
                    } else {
                        result = false
                    }
                } else {
                    result = false
                }
                // Every path reaches this line, so the verdict is stored under the exact text,
                // whether true or false.
                LanguageCache.cache.put(item, result)
                return result
            }
        }
    }

    /**
     * Holder is left null here. create sets it afterwards for kinds 2 and 4.
     */
    constructor(
        first: Any?,
        second: Any?,
        completion: kotlin.coroutines.Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Used by create for kinds 0 and 1, whose holder carries the state set or the context.
     */
    constructor(
        holder: Any?,
        first: Any?,
        second: Any?,
        completion: kotlin.coroutines.Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.holder = holder
        this.first = first
        this.second = second
    }
}
