package com.tools.app.v7ui.activity

import bean.ImageBean
import com.google.gson.reflect.TypeToken

/**
 * 用于解析分享事件中的图片列表。
 */
class MainFragmentShareEventBeanList : TypeToken<ArrayList<ImageBean?>?>()
