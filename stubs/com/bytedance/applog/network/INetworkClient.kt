// Stand-in for ByteDance AppLog's network client, the type of AppConfig.netConfig.
package com.bytedance.applog.network

interface INetworkClient
