package cn.teltevex.gifdrawable;

/**
 * An interface which can be used to register a callback
 */
public interface AnimationListener {
	/**
	 * @param loopNumber number of current loop
	 */
	void onAnimationCompleted(int loopNumber);
}
