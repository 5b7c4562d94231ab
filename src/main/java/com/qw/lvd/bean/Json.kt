/*
 * Parses one named field of a JSON object into a typed value using a shared Gson. PlayerInfo and
 * UserInfo are plain holders with empty defaults.
 */
package com.qw.lvd.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object Json {
    val gson = Gson()

    inline fun <reified T> get(json: String, key: String): T =
        gson.fromJson(JSONObject(json).get(key).toString(), object : TypeToken<T>() {}.type)

    inline fun <reified T> list(json: String, key: String): List<T> = get<List<T>>(json, key)
}

data class PlayerInfo(
    val playername: String = "",
    val playerjiekou: String = "",
    val playerua: String = "",
    val parseType: String = "",
    val matching: String = "",
    val playerType: String = "0"
)

data class UserInfo(val uid: String = "")
