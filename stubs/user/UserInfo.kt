// Stand-in name for the pay SDK's user record: the same class as payment.UserInfo.
package user

typealias UserInfo = payment.UserInfo
