// Stand-in for the pay SDK's brand check (also h9.* and config.*): HUAWEI and HONOR devices by Build.BRAND/MANUFACTURER.
package device

import android.os.Build

object BrandCheck {
    private fun brand(name: String) =
        Build.BRAND.equals(name, true) || Build.MANUFACTURER.equals(name, true)

    fun isHuawei() = brand("huawei")
    fun isHonor() = brand("honor")
    fun isHwBrand() = isHuawei()
    fun isHnBrand() = isHonor()
    fun isPrimaryBrand() = isHuawei()
    fun isSecondaryBrand() = isHonor()
    fun isYearlyEnabled() = isHuawei()
    fun isLifetimeEnabled() = isHonor()
}
