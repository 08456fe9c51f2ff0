/*
 * Receives the audio format and raw PCM buffers written for playback.
 */
package tv.danmaku.ijk.media.player.pragma;

public interface IRemoteAudioTrack {
	void FormatChanged(int sampleRate, int channelCount);
	void OnPcmData(byte[] pcm, int offset, int size);
}
