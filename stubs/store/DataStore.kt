// Stand-in for AppLog's data store, named as a type only by applog/.
package store

interface DataStore
