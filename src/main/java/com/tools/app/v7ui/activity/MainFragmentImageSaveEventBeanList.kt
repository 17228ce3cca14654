package com.tools.app.v7ui.activity

import bean.ImageBean
import com.google.gson.reflect.TypeToken

/**
 * 用于解析保存图片事件中的图片列表。
 */
class MainFragmentImageSaveEventBeanList : TypeToken<ArrayList<ImageBean?>?>()
