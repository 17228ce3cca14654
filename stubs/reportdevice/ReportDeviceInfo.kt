// Stand-in name for the report SDK's device info: the same class as deviceinfo.ReportDeviceInfo.
package reportdevice

typealias ReportDeviceInfo = deviceinfo.ReportDeviceInfo
