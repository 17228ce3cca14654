// Stand-in name for the pay SDK's brand check: the same object as device.BrandCheck.
package h9

typealias BrandCheck = device.BrandCheck
