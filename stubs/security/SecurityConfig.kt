// Stand-in for AppLog's security config, named as a type only by applog/.
package security

class SecurityConfig
