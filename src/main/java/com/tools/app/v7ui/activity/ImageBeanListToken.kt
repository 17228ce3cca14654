/*
 * Gson type token that keeps the generic ArrayList of ImageBean type for parsing.
 */
package com.tools.app.v7ui.activity

import bean.ImageBean
import com.google.gson.reflect.TypeToken

class ImageBeanListToken : TypeToken<java.util.ArrayList<ImageBean>>()
