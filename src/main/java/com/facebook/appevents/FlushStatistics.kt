/*
 * Caches strings in a fixed-size hash table with one string per bucket; both addSymbol overloads
 * find the bucket by masking hashCode with numEvents, which the sized constructor sets to maxSize
 * - 1. A hit returns the stored string, an empty bucket stores and returns the interned text, and
 * a collision returns a fresh copy while the bucket keeps its first occupant. The table lives in
 * result, which only the sized constructor fills with an array.
 */
package com.facebook.appevents

import com.alibaba.fastjson.JSON

class FlushStatistics{
    var result : Any
    var numEvents = 0

    constructor() {
        this.result = FlushResult.SUCCESS
    }

    fun addSymbol(sym: CharArray, start: Int, len: Int, hashCode: Int): String {
        // The mask keeps index inside 0..maxSize-1 even for negative hashes; with maxSize 16 the
        // mask is 15, so hash 1185263 lands in bucket 15.
        val index = hashCode and this.numEvents
        val sym2 = (result as Array<String?>)[index]
        if (sym2 != null) {
            var equals = false
            // The cheap hash and length checks run before the character-by-character comparison
            // from start.
            if (hashCode != sym2.hashCode() || len != sym2.length) {
                equals = false
            } else {
                var i = 0
                while (true) {
                    if (i >= len) {
                        equals = true
                        break
                    } else if (sym[start + i] != sym2[i]) {
                        break
                    } else {
                        i++
                    }
                }
            }

            return if (equals) {
                sym2
            } else {
                // A collision never evicts the cached string; the caller gets an uninterned copy
                // instead.
                String(sym, start, len)
            }
        } else {
            val str = String(sym, start, len).intern()
            (this.result as Array<String?>)[index] = str;
            return str
        }
    }

    constructor(maxSize: Int){
        this.numEvents = maxSize - 1
        this.result = Array<String?>(maxSize) { null }
        // Seeds the table with two common keys as soon as it is built.
        addSymbol("\$ref", 0, 4, 1185263)
        addSymbol(JSON.DEFAULT_TYPE_KEY, 0, JSON.DEFAULT_TYPE_KEY.length, JSON.DEFAULT_TYPE_KEY.hashCode())
    }


    fun addSymbol(
        buffer: String,
        offset: Int,
        len: Int,
        hashCode: Int
    ): String {
        val bucket = this.numEvents and hashCode
        val sym2 = (this.result as Array<String?>)[bucket]
        val str: String
        if (sym2 != null) {
            // startsWith(sym2, offset) checks that the cached text appears in buffer at offset;
            // any mismatch copies the len characters from offset and leaves the bucket unchanged.
            if (hashCode != sym2.hashCode() || len != sym2.length || !buffer.startsWith(sym2, offset)) {
                val chars = CharArray(len)
                buffer.toCharArray(chars, 0, offset, len + offset)
                str = String(chars)
            } else {
                str = sym2
            }
        } else {
            // Only when len differs from the whole buffer length is a substring copied before
            // interning; otherwise buffer itself is interned.
            if (len != buffer.length) {
                val chars2 = CharArray(len)
                buffer.toCharArray(chars2,0, offset, len + offset)
                val str2 = String(chars2)
                str = str2.intern()
            } else {
                str = buffer.intern()
            }
            (this.result as Array<String?>)[bucket] = str
        }
        return str
    }


}
