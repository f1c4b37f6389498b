// Stand-in for the RTMP library's ConnectCheckerRtmp (JitPack-only): callbacks of an RTMP connection.
package net.ossrs.rtmp;

public interface ConnectCheckerRtmp {
    void onConnectionSuccessRtmp();

    void onConnectionFailedRtmp(String reason);

    void onDisconnectRtmp();

    void onAuthErrorRtmp();

    void onAuthSuccessRtmp();
}
