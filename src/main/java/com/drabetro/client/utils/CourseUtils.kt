/*
 * Turns course progress into an encrypted token: an MD5 nonce from the seconds and timestamp, a
 * JSON object holding all the values, then AES-CBC encryption and Base64.
 */
package com.drabetro.client.utils

import com.drabetro.client.data.model.CourseSignature

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CourseUtils {

    fun getSignature(seconds : Int, progress: Long, timestamp : Long) : String {
        val nonceStr = "SALT_A-$seconds-SALT_B-$timestamp".md5()
        val signature = CourseSignature(seconds, progress, timestamp, nonceStr)
        // The JSON is built by hand in a fixed key order; the nonce is the 32-character hex
        // digest.
        val json = "{\"seconds\":$seconds,\"progress\":$progress,\"timestamp\":$timestamp,\"nonce\":\"$nonceStr\"}"
        return json.aesEncrypt("YOUR_AES_KEY_HER","YOUR_AES_IV_HERE")
    }

    fun String.md5(): String {
        // Each digest byte becomes two lowercase hex digits, giving 32 characters for MD5's 16
        // bytes.
        return MessageDigest.getInstance("MD5").digest(this.toByteArray(StandardCharsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
    }

    fun String.aesEncrypt(key: String, iv: String): String {
        val secretKey = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
        val ivSpec = IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        // init throws if the key bytes are not a valid AES length or the IV is not 16 bytes; PKCS5
        // padding then pads the input to whole 16-byte blocks.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        return Base64.getEncoder().encodeToString(cipher.doFinal(this.toByteArray(StandardCharsets.UTF_8)))
    }

}
