// Stand-in name for the pay SDK's user record: the same class as payment.UserInfo.
package account

typealias UserInfo = payment.UserInfo
