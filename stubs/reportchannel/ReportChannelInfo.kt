// Stand-in name for the report SDK's channel info: the same class as channelinfo.ReportChannelInfo.
package reportchannel

typealias ReportChannelInfo = channelinfo.ReportChannelInfo
