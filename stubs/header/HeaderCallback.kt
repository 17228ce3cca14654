// Stand-in for AppLog's header callback, named as a type only by applog/.
package header

interface HeaderCallback
