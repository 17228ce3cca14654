// Stand-in for AppLog's region factory: a service config with no endpoints (nothing is sent from here).
package region

import applog.ServiceConfig

object RegionFactory {
    @JvmStatic
    fun create(region: Int): ServiceConfig = ServiceConfig.Builder().build()
}
