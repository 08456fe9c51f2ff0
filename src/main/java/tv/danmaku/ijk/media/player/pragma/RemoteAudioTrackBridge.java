/*
 * Eager singleton holding at most one listener: start sets it, stop clears it, and track creation
 * and PCM writes are forwarded to it only while it is set.
 */
package tv.danmaku.ijk.media.player.pragma;

public class RemoteAudioTrackBridge {
	private static RemoteAudioTrackBridge _ins = new RemoteAudioTrackBridge();
	public static RemoteAudioTrackBridge getInstance() {
		return _ins;
	}
	private RemoteAudioTrackBridge(){}
	IRemoteAudioTrack _listener = null; 
	public void start( IRemoteAudioTrack listener ){
		_listener = listener;
	}
	public void stop(){ _listener = null; }
	
	public void audioTrackCreated(int sampleRate, int channelCount){
		if (_listener != null )
			_listener.FormatChanged(sampleRate, channelCount);
	}
	
	public boolean pcmLoaded(byte[] audioData, int offsetInBytes, int sizeInBytes){
		// A local copy keeps a concurrent stop from nulling the field between the check and the
		// call.
		IRemoteAudioTrack listener = _listener;
		if (listener != null ){
			listener.OnPcmData(audioData, offsetInBytes, sizeInBytes);
			return false;
		}
		
		// Both paths return false, so RemoteAudioTrack never silences a buffer.
		return false;
	}
}
