/*
 * AudioTrack subclass that reports its sample rate and channel configuration to the
 * RemoteAudioTrackBridge singleton when built, and hands each byte-array write to the bridge
 * before playback.
 */
package tv.danmaku.ijk.media.player.pragma;

import android.media.AudioTrack;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.Arrays;

public class RemoteAudioTrack extends AudioTrack {

	public RemoteAudioTrack(int streamType, int sampleRateInHz,
			int channelConfig, int audioFormat, int bufferSizeInBytes,
			int mode) {
		super(streamType, sampleRateInHz, channelConfig, audioFormat,
				bufferSizeInBytes, mode);
		
		// The channel configuration constant is passed in the channel-count argument, and only a
		// listener registered before construction sees it.
		RemoteAudioTrackBridge.getInstance().audioTrackCreated(sampleRateInHz, channelConfig);
		Log.e("eeeeee", "streamtype"+streamType+" channelconfig:"+channelConfig+"sampleRateInHz+"+sampleRateInHz
				+"audioformat"+  audioFormat+"bufferSizeInBytes:"+bufferSizeInBytes);
	}

	@Override
	public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
		// The listener sees the bytes before playback; a true result zeroes the array from
		// offsetInBytes up to index sizeInBytes before it is played.
		if (RemoteAudioTrackBridge.getInstance().pcmLoaded(audioData, offsetInBytes, sizeInBytes))
			Arrays.fill(audioData, offsetInBytes, sizeInBytes, (byte)0);

		return super.write(audioData, offsetInBytes, sizeInBytes);
	}

	@Override
	public void release() {
		super.release();
	}

	public FileOutputStream fos;
}
