// Stand-in for AppLog's remote-config types, named as types only by applog/.
package remoteconfig

interface AbTestClient

interface RemoteConfigListener
