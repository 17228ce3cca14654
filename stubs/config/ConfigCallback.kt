// Stand-in for AppLog's config callback, named as a type only by applog/.
package config

interface ConfigCallback
