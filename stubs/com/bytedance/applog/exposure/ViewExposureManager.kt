// Stand-in for ByteDance AppLog's view exposure manager, named as a type only by applog/.
package com.bytedance.applog.exposure

class ViewExposureManager
