/*
 * Keeps one MIDI player for the game's looping music, and stores the volume apart from it so that
 * each new player starts at the last level set.
 */
package applicationPackage;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer {

	private static final MusicPlayer instance = new MusicPlayer();

	private Player player;
	public int volume = 100;

	public static MusicPlayer getInstance() {
		return instance;
	}

	// A looping player of the game's music, at the volume last set
	public void open() {

		// Any earlier player is closed first, so reopening never leaves two players alive.
		close();
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
			// A loop count of -1 repeats the music until it is stopped.
			player.setLoopCount(-1);
			player.realize();
			setVolume(volume);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void playMusic() {

		try {
			// If open failed or was never called, player is null, and the NullPointerException is
			// caught here and only printed.
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void stopMusic() {

		try {
			player.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isPlaying() {
		return player != null && player.getState() == Player.STARTED;
	}

	public void close() {

		if (player != null) {
			player.close();
			player = null;
		}

	}

	public void setVolume(int volume) {

		this.volume = volume;
		if (player != null)
			((VolumeControl) player.getControl("VolumeControl")).setLevel(volume);

	}

}
