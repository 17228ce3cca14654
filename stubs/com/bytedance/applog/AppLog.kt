// Stand-in for ByteDance AppLog types (com.bytedance.applog) that the project's applog/ interfaces name; no members are called.
package com.bytedance.applog

enum class Level

interface DynamicValueCallback<T>
