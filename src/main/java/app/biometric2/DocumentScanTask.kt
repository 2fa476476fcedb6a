/*
 * Runs one of two jobs chosen by kind, so it can be handed to an executor as a single Callable.
 * Kind 0 runs a Cipher over a byte array and, for one action, saves the cipher's IV to shared
 * preferences. Any other kind prepares a scanned document for upload: it works out a file name
 * from the Uri, builds a multipart part, runs document recognition, and maps the recognized fields
 * onto request field names according to the document type. The four constructor values are typed
 * Any and cast inside call(), so the caller must pass the types that match the kind it chooses.
 */
package app.biometric2

import android.net.Uri
import android.provider.OpenableColumns
import network.api.CustomerDocsRepositoryImpl
import command.BiometricAction
import app.docrecognizer.RecognizedField
import documents.DocumentType
import app.logging.ContextUtils
import app.factory.MediaTypes as MediaHelper
import app.citizenship.Citizenship
import app.chat.util.formatIsoDate
import java.io.IOException
import app.biometric2.SharedPreferencesStore as SharedPreferenceStore
import java.util.concurrent.Callable
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

/**
 * Holds the inputs of one deferred job; target, input, action and extra mean different things per
 * kind, and a mismatched type surfaces as a ClassCastException when call() runs, not at
 * construction.
 */
class DocumentScanTask(
    val target: Any,
    val input: Any,
    val action: Enum<*>,
    val extra: Any,
    val kind: Int
) : Callable<Any?> {
    /**
     * Declares the checked exceptions for Java callers: doFinal may throw the crypto ones, and the
     * upload path may throw IOException.
     */
    @Throws(IOException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    override fun call(): Any? = when (kind) {
        // Kind 0: target must be a Cipher already initialised by the caller, input the bytes,
        // action a BiometricAction, extra a BiometricAuthService.
        0 -> {
            val cipher = target as Cipher
            val data = input as ByteArray
            val forAction = action as BiometricAction
            val service = extra as BiometricAuthService
            // doFinal runs before the IV is read, so a failing decrypt or encrypt throws out of
            // call() and nothing is written to preferences.
            val result = cipher.doFinal(data)
            // only the action at ordinal 1 keeps the cipher's IV
            if (forAction.ordinal == 1) {
                val store = service.preferences as SharedPreferenceStore
                // Arrays.toString stores the IV in the "[1, -2, 3]" text form, or "null" when the
                // cipher has no IV, so whatever reads KEY_IV must parse that form; apply() writes
                // in the background and does not report failures.
                store.sharedPreferences.edit()
                    .putString("KEY_IV", java.util.Arrays.toString(cipher.iv))
                    .apply()
            }
            // The cipher output is returned whether or not the IV was stored.
            result
        }

        else -> {
            // Any other kind: target is the repository, input the document Uri, action the
            // Citizenship and extra the document type code string.
            val repository = target as CustomerDocsRepositoryImpl
            val uri = input as Uri
            val citizenship = action as Citizenship
            val docType = extra as String
            var name: String? = null
            // The String? equals extension treats a null scheme as unequal, so file and schemeless
            // Uris go straight to the path fallback; the match is case-sensitive.
            if (uri.scheme.equals("content", ignoreCase = false)) {
                // A null projection asks for all columns; the provider may return a null cursor,
                // which is handled below.
                val cursor = repository.fileProvider.contentResolver.query(uri, null, null, null, null)
                try {
                    // An empty or null cursor leaves name null; getColumnIndexOrThrow throws
                    // IllegalArgumentException if the provider has no DISPLAY_NAME column.
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading the column throws.
                    cursor?.close()
                }
            }

            // fall back to the last segment of the path
            if (name == null) {
                // For example, a path "/storage/emulated/0/scan.jpg" gives lastIndexOf 19 and name
                // becomes "scan.jpg"; a null path leaves name null.
                name = uri.path
                val curtailAt = name?.lastIndexOf('/') ?: -1
                if (curtailAt != -1) {
                    name = name?.substring(curtailAt + 1)
                }
            }

            // file name without its extension
            val lastIndexOf = name?.lastIndexOf(".") ?: -1
            // Only the last dot counts: "scan.2.jpg" becomes "scan.2", "scan" stays "scan", and a
            // null or blank name becomes null.
            val name2 = if (name.isNullOrBlank()) {
                null
            } else if (lastIndexOf != -1) {
                name.substringBeforeLast(".")
            } else {
                name
            }

            // The part is built before recognition runs, so it is returned even when recognition
            // fails and fields end up empty.
            val part = MediaHelper.createPart(
                "file",
                name2,
                repository.fileProvider.createRequestBody(uri)
            )

            // Recognition is given the same Uri, the citizenship and the type decoded from the
            // code string.
            val recognized = try {
                repository.docRecognizer.recognize(uri, citizenship, DocumentType.fromCode(docType))
            } catch (e: Throwable) {
                // Any failure, including Errors, is logged against the repository and replaced by
                // an empty map, so call() still returns a Pair with no fields.
                ContextUtils.logError(repository, e, "Ошибка при распознавании документа")
                emptyMap<String, RecognizedField>()
            }

            // sensitive fields are kept only when their value matches the name pattern
            val filtered = java.util.LinkedHashMap<String, RecognizedField>()
            // Iterating the recognizer's map in its own order and copying into a LinkedHashMap
            // keeps that order, which decides which value wins when two source keys map to the
            // same request field.
            for (entry in recognized.entries) {
                // For example, a key listed in sensitiveFields whose value does not match
                // nameRegex is dropped, while a key not in the set is kept whatever its value.
                if ((repository.nameRegex.value as Regex).containsMatchIn(entry.value.value) || !(repository.sensitiveFields.value as Set<*>).contains(entry.key)) {
                    filtered.put(entry.key, entry.value)
                }
            }

            // The type is decoded a second time here for the branch choice; the ordinals 2, 7, 9
            // and 16 each take their own mapping, and every other type uses the general mapping
            // below.
            val documentType = DocumentType.fromCode(docType)
            // A plain HashMap: a later put under the same request key replaces an earlier one, and
            // the order of the returned fields is not defined.
            val fields = HashMap<String, Any?>()
            val ordinal = documentType.ordinal
            if (ordinal != 2) {
                if (ordinal != 7) {
                    if (ordinal != 9) {
                        if (ordinal != 16) {
                            // General mapping: each filtered entry is matched by exact key and
                            // unmatched keys are ignored.
                            val it = filtered.entries.iterator()
                            while (it.hasNext()) {
                                val next = it.next()
                                // When both "authority" and "authority_rus" are present, both
                                // write "issuer" and the one later in the recognizer's order wins;
                                // the same holds for the name, surname, patronymic and birthplace
                                // variants.
                                when (next.key) {
                                    "authority" -> {
                                        fields.put(
                                            "issuer",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "authority_rus" -> {
                                        fields.put(
                                            "issuer",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "birthdate",
                                    "birth_date" -> {
                                        // Dates go through parseDate and are re-emitted by
                                        // formatIsoDate; a value parseDate cannot read yields null
                                        // and the field is left out rather than sent raw.
                                        val calendar =
                                            CustomerDocsRepositoryImpl.parseDate(next.value.value)
                                        if (calendar != null) {
                                            fields.put(
                                                "birthday",
                                                CustomerDocsRepositoryImpl.plainTextBody(
                                                    formatIsoDate(calendar)
                                                )
                                            )
                                        }
                                    }

                                    "authority_code" -> {
                                        fields.put(
                                            "issuerCode",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "series" -> {
                                        fields.put(
                                            "serial",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "expiry_date" -> {
                                        val calendar =
                                            CustomerDocsRepositoryImpl.parseDate(next.value.value)
                                        if (calendar != null) {
                                            fields.put(
                                                "validUntilDate",
                                                CustomerDocsRepositoryImpl.plainTextBody(
                                                    formatIsoDate(calendar)
                                                )
                                            )
                                        }
                                    }

                                    "issue_date" -> {
                                        val calendar =
                                            CustomerDocsRepositoryImpl.parseDate(next.value.value)
                                        if (calendar != null) {
                                            fields.put(
                                                "issueDate",
                                                CustomerDocsRepositoryImpl.plainTextBody(
                                                    formatIsoDate(calendar)
                                                )
                                            )
                                        }
                                    }

                                    "number" -> {
                                        fields.put(
                                            "number",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "last_name",
                                    "last_name_rus",
                                    "surname" -> {
                                        // Three source keys feed lastName; as with issuer, the
                                        // last one iterated wins.
                                        fields.put(
                                            "lastName",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "name",
                                    "name_rus" -> {
                                        fields.put(
                                            "firstName",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "patronymic", "patronymic_rus" -> {
                                        fields.put(
                                            "middleName",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }

                                    "gender" -> {
                                        val value = next.value.value
                                        // Matching is exact and case-sensitive; both the Latin and
                                        // Cyrillic single letters are accepted, and any other
                                        // value adds no sex field.
                                        when (value) {
                                            "M", "М" -> {
                                                fields.put(
                                                    "sex",
                                                    CustomerDocsRepositoryImpl.plainTextBody("male")
                                                )
                                            }

                                            "F", "Ж" -> {
                                                fields.put(
                                                    "sex",
                                                    CustomerDocsRepositoryImpl.plainTextBody("female")
                                                )
                                            }

                                            "МУЖ." -> {
                                                fields.put(
                                                    "sex",
                                                    CustomerDocsRepositoryImpl.plainTextBody("male")
                                                )
                                            }

                                            "ЖЕН." -> {
                                                fields.put(
                                                    "sex",
                                                    CustomerDocsRepositoryImpl.plainTextBody("female")
                                                )
                                            }
                                        }
                                    }

                                    "birthplace",
                                    "birth_place",
                                    "birth_place_rus" -> {
                                        // All three birthplace spellings map to cityOfBirth in
                                        // this branch.
                                        fields.put(
                                            "cityOfBirth",
                                            CustomerDocsRepositoryImpl.plainTextBody(next.value.value)
                                        )
                                    }
                                }
                            }
                        } else {
                            // Ordinal 16: only the "inn" field is used, sent as the number; every
                            // other recognized field is ignored.
                            val innField = filtered["inn"]
                            if (innField != null) {
                                fields.put(
                                    "number",
                                    CustomerDocsRepositoryImpl.plainTextBody(innField.value)
                                )
                            }
                        }
                    } else {
                        // the first two characters of the number are the serial
                        val numberField = filtered["number"]
                        // For example, "4510123456" gives serial "45" and number "10123456";
                        // substring(0, 2) throws StringIndexOutOfBoundsException when the value
                        // has fewer than two characters.
                        if (numberField != null) {
                            val serial = numberField.value.substring(0, 2)
                            val number = numberField.value.substring(2)
                            fields.put(
                                "serial",
                                CustomerDocsRepositoryImpl.plainTextBody(serial)
                            )
                            fields.put(
                                "number",
                                CustomerDocsRepositoryImpl.plainTextBody(number)
                            )
                        }

                        // Ordinal 9: this loop maps only names, dates, issuer, gender and
                        // birthplace; it has no "number", "series", "authority_code",
                        // "expiry_date" or "birthplace" case, so the serial and number set above
                        // are not replaced.
                        val it2 = filtered.entries.iterator()
                        while (it2.hasNext()) {
                            val next2 = it2.next()
                            when (next2.key) {
                                "authority" -> {
                                    fields.put(
                                        "issuer",
                                        CustomerDocsRepositoryImpl.plainTextBody(next2.value.value)
                                    )
                                }

                                "authority_rus" -> {
                                    fields.put(
                                        "issuer",
                                        CustomerDocsRepositoryImpl.plainTextBody(next2.value.value)
                                    )
                                }

                                "birthdate",
                                "birth_date" -> {
                                    // A birth date that parseDate rejects is dropped, leaving no
                                    // birthday field.
                                    val calendar =
                                        CustomerDocsRepositoryImpl.parseDate(next2.value.value)
                                    if (calendar != null) {
                                        fields.put(
                                            "birthday",
                                            CustomerDocsRepositoryImpl.plainTextBody(
                                                formatIsoDate(calendar)
                                            )
                                        )
                                    }
                                }

                                "issue_date" -> {
                                    val calendar =
                                        CustomerDocsRepositoryImpl.parseDate(next2.value.value)
                                    if (calendar != null) {
                                        fields.put(
                                            "issueDate",
                                            CustomerDocsRepositoryImpl.plainTextBody(
                                                formatIsoDate(calendar)
                                            )
                                        )
                                    }
                                }

                                "patronymic", "patronymic_rus" -> {
                                    // Both patronymic spellings write middleName, the later one in
                                    // iteration order winning.
                                    fields.put(
                                        "middleName",
                                        CustomerDocsRepositoryImpl.plainTextBody(next2.value.value)
                                    )
                                }

                                "last_name",
                                "last_name_rus",
                                "surname" -> {
                                    fields.put(
                                        "lastName",
                                        CustomerDocsRepositoryImpl.plainTextBody(next2.value.value)
                                    )
                                }

                                "name",
                                "name_rus" -> {
                                    fields.put(
                                        "firstName",
                                        CustomerDocsRepositoryImpl.plainTextBody(next2.value.value)
                                    )
                                }

                                "gender" -> {
                                    val value2 = next2.value.value
                                    when (value2) {
                                        "M", "М" -> {
                                            fields.put(
                                                "sex",
                                                CustomerDocsRepositoryImpl.plainTextBody("male")
                                            )
                                        }

                                        "F", "Ж" -> {
                                            fields.put(
                                                "sex",
                                                CustomerDocsRepositoryImpl.plainTextBody("female")
                                            )
                                        }

                                        "МУЖ." -> {
                                            fields.put(
                                                "sex",
                                                CustomerDocsRepositoryImpl.plainTextBody("male")
                                            )
                                        }

                                        "ЖЕН." -> {
                                            fields.put(
                                                "sex",
                                                CustomerDocsRepositoryImpl.plainTextBody("female")
                                            )
                                        }
                                    }
                                }

                                "birth_place",
                                "birth_place_rus" -> {
                                    // Unlike the general mapping, the plain "birthplace" key is
                                    // not read here.
                                    fields.put(
                                        "cityOfBirth",
                                        CustomerDocsRepositoryImpl.plainTextBody(next2.value.value)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Ordinal 7: fields are read by fixed keys only, so "_rus" variants,
                    // "authority" and "birthplace" keys are never sent for this type.
                    val numberField = filtered["number"]
                    if (numberField != null) {
                        fields.put(
                            "number",
                            CustomerDocsRepositoryImpl.plainTextBody(numberField.value)
                        )
                    }

                    // the serial is sent without whitespace
                    val seriesField = filtered["series"]
                    if (seriesField != null) {
                        val builder = StringBuilder()
                        var index = 0
                        // For example, a series "45 10" becomes "4510"; a series made only of
                        // whitespace is still sent, as an empty serial.
                        while (index < seriesField.value.length) {
                            val charAt = seriesField.value[index]
                            if (!charAt.isWhitespace()) {
                                builder.append(charAt)
                            }
                            index++
                        }
                        val serial = builder.toString()
                        fields.put("serial", CustomerDocsRepositoryImpl.plainTextBody(serial))
                    }
                    // This type uses "date_from" and "date_to" for the issue and expiry dates
                    // instead of the keys the other branches read.
                    val dateFromField = filtered["date_from"]
                    if (dateFromField != null) {
                        val calendar =
                            CustomerDocsRepositoryImpl.parseDate(dateFromField.value)
                        if (calendar != null) {
                            fields.put(
                                "issueDate",
                                CustomerDocsRepositoryImpl.plainTextBody(formatIsoDate(calendar))
                            )
                        }
                    }

                    val dateToField = filtered["date_to"]
                    if (dateToField != null) {
                        val calendar =
                            CustomerDocsRepositoryImpl.parseDate(dateToField.value)
                        if (calendar != null) {
                            fields.put(
                                "validUntilDate",
                                CustomerDocsRepositoryImpl.plainTextBody(formatIsoDate(calendar))
                            )
                        }
                    }
                    val nameField = filtered["name"]
                    if (nameField != null) {
                        fields.put(
                            "firstName",
                            CustomerDocsRepositoryImpl.plainTextBody(nameField.value)
                        )
                    }
                    // Only "surname" is read here; "last_name" and "last_name_rus" are ignored for
                    // this type.
                    val surnameField = filtered["surname"]
                    if (surnameField != null) {
                        fields.put("lastName", CustomerDocsRepositoryImpl.plainTextBody(surnameField.value))
                    }
                    val patronymicField = filtered["patronymic"]
                    if (patronymicField != null) {
                        fields.put(
                            "middleName",
                            CustomerDocsRepositoryImpl.plainTextBody(patronymicField.value)
                        )
                    }
                    val birthDateField = filtered["birth_date"]
                    if (birthDateField != null) {
                        val calendar =
                            CustomerDocsRepositoryImpl.parseDate(birthDateField.value)
                        if (calendar != null) {
                            fields.put(
                                "birthday",
                                CustomerDocsRepositoryImpl.plainTextBody(formatIsoDate(calendar))
                            )
                        }
                    }
                    // Same exact-match gender table as the other branches; an unlisted value adds
                    // no sex field.
                    val genderField = filtered["gender"]
                    if (genderField != null) {
                        val value3 = genderField.value
                        when (value3) {
                            "M", "М" -> {
                                fields.put(
                                    "sex",
                                    CustomerDocsRepositoryImpl.plainTextBody("male")
                                )
                            }

                            "F", "Ж" -> {
                                fields.put(
                                    "sex",
                                    CustomerDocsRepositoryImpl.plainTextBody("female")
                                )
                            }

                            "МУЖ." -> {
                                fields.put(
                                    "sex",
                                    CustomerDocsRepositoryImpl.plainTextBody("male")
                                )
                            }

                            "ЖЕН." -> {
                                fields.put(
                                    "sex",
                                    CustomerDocsRepositoryImpl.plainTextBody("female")
                                )
                            }
                        }
                    }
                }
            } else {
                // Ordinal 2: only series and number are used, combined into a single
                // previousPassport value; every other key only feeds the index scan.
                val keys = filtered.keys
                // A mutable copy, so removing authority_code does not touch the filtered map
                // itself.
                val fieldNames = keys.toMutableSet()
                // authority_code is removed because its text after the last underscore is "code",
                // which toInt below cannot parse.
                fieldNames.remove("authority_code")
                // highest suffix index per field prefix, e.g. "series_2" -> "series" to 2
                val latestIndices = java.util.LinkedHashMap<String, Int>()
                for (str in fieldNames) {
                    val prefix = str.substringBeforeLast("_", str)
                    // toInt throws NumberFormatException unless the text after the last underscore
                    // is an integer; a key with no underscore is parsed whole.
                    val suffixIndex = str.substringAfterLast("_", str).toInt()
                    val previous = latestIndices[prefix]
                    // For example, keys "series_1", "series_2", "number_1" and "number_2" give
                    // series to 2 and number to 2; missing prefixes start from 0.
                    latestIndices.put(prefix, Math.max(previous ?: 0, suffixIndex))
                }
                val seriesIndex = latestIndices["series"]

                var seriesValue: String? = null
                if (seriesIndex != null) {
                    // The lookup rebuilds the key from the highest index; a missing entry at that
                    // index leaves seriesValue null.
                    seriesValue = filtered.get(
                        "series_" + seriesIndex
                    )?.value
                }

                var numberValue: String? = null
                val numberIndex = latestIndices["number"]
                if (numberIndex != null) {
                    numberValue = filtered.get(
                        "number_" + numberIndex
                    )?.value
                }
                // Both parts are required: with series "4510" and number "123456" the value sent
                // is "4510 123456"; if either is missing, fields stays empty for this type.
                if (seriesValue != null && numberValue != null) {
                    fields.put(
                        "previousPassport",
                        CustomerDocsRepositoryImpl.plainTextBody(
                            seriesValue + " " + numberValue
                        )
                    )
                }
            }
            // The field map holds request bodies built by plainTextBody, keyed by request field
            // name, and goes back to the caller together with the file part.
            kotlin.Pair(
                fields,
                part
            )
        }
    }
}
