package com.zenvovo.phoneapp.utils.jolthelpers

import com.google.gson.reflect.TypeToken

/** Gson type of a stored list of strings (a saved order of keys). */
class StringTypeToken : TypeToken<ArrayList<String>>()
