// Stand-in for ByteDance AppLog's id-binding callback, named as a type only by applog/.
package com.bytedance.applog.oneid

interface IDBindCallback
