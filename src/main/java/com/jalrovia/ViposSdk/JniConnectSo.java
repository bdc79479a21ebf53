/*
 * Drives a device over the phone's audio through a native library: a play thread streams PCM from
 * the library to the speaker, and a record thread feeds microphone audio back to it for decoding.
 * sendCmd loads a command into the library, then receive waits for the record thread to publish a
 * decoded reply in recvBuffer and recvLength. Both threads run only while mPowerFlag is set, so
 * openDevices must start them before a reply can arrive; sendCmd calls it when needed. The one
 * shared instance comes from getInstance.
 */
package com.jalrovia.ViposSdk;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

public class JniConnectSo {

	private static AudioTrack track = null;
	private static AudioRecord recorder = null;
	private static AudioManager mAudioManager = null;
	/**
	 * Static and volatile because both audio threads poll it to know when to stop, and the record
	 * thread clears it on failure.
	 */
	private static volatile boolean mPowerFlag = false;
	private Thread record, play;
	public final short ACF_DATA_LENGTH = 270;
	
	private final byte init_flag_poweron = 0;
	private final byte init_flag_receive = 1;
	
	/**
	 * Set by receive and cleared by the record thread after one decoded frame, so audio is decoded
	 * only while a reply is awaited.
	 */
	private volatile boolean recvPermit = false;
	/**
	 * Holds the last decoded frame in 270 bytes; only the first recvLength bytes are valid.
	 */
	private byte[] recvBuffer = new byte[ACF_DATA_LENGTH];
	private volatile int recvLength = 0;
	
	private static JniConnectSo jniso = null;
	
	private JniConnectSo(){
		
	}
	
	public synchronized static JniConnectSo getInstance(){
		if(null == jniso){
			jniso = new JniConnectSo();
		}
		return jniso;
	}
	
	static {
		System.loadLibrary("VIPosJNI");
	}

	/**
	 * 打开语音模块
	 * 返回 1 打开成功
	 * 0 模块已经打开，未重复操作
	 */
	public int openDevices(){
		int iRet = 1;
		if (mPowerFlag == false) {
			System.out.println("打开设备！");
			mPowerFlag = true;
			// Power-on reset of the native state before the threads start pulling and feeding
			// audio.
			JNI_Init(init_flag_poweron);

			play = new Thread(new playThread());
			record = new Thread(new recordThread());

			play.start();
			record.start();

			try {
				// Gives the threads a second to open the speaker and microphone before any command
				// is sent.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			iRet = 0;
		}
		return iRet;
	}

	public void closeDevices(){
		if (mPowerFlag == true) {
			System.out.println("关闭设备！");
			mPowerFlag = false;
			try {
				// Waits for both threads to see the cleared flag, leave their loops and release
				// their audio objects.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 
	 * @param pData
	 *            命令数据
	 */
	public byte[] sendCmd(byte[] pData,int waitTime) {
		byte[] rsp=null;
		
		if(!mPowerFlag){
			openDevices();
		}
		JNI_Init(init_flag_receive);
		byte nLoop=3;
		// Up to three attempts: each reloads the command for playback and waits waitTime ms. The
		// result is null if every attempt times out or if loading fails.
		while (nLoop>0) {
			// 发送数据
			if (JNI_PrepareData(pData, pData.length) == 0) {
				System.out.println("加载发送数据失败! TESTERROR\r\n");
				return rsp;
			}
			// 等待接收
			rsp= receive(waitTime);
			if (rsp!=null) {
				break;
			}
			if (nLoop==0) {
				System.out.println("接收数据失败!TESTERROR");
				return rsp;
			}
			nLoop--;
			System.out.println("接收数据失败,重新发送!TESTERROR");
		}
		System.out.println("成功接收数据!TESTERROR");
		return rsp;
	}
	
	private byte[] receive(int timeOut) {
		byte[] result = null;
		long startTimer = System.currentTimeMillis();

		// The native reset and the zeroed recvLength come before the permit opens, so neither a
		// stale length from the last frame is taken as a reply nor a reply decoded at once wiped.
		/* data initial */
		JNI_Init(init_flag_receive);
		System.out.println("Start to decode!");
		recvLength = 0;
		recvPermit = true;

		// Polled every 10 ms; for example, a timeOut of 3000 allows about 300 checks before
		// returning null.
		while (recvLength == 0) {
			if ((System.currentTimeMillis()) - startTimer > timeOut) {
				System.out.println("数据接收超时！");
				recvPermit = false;
				return result;
			} else {
				try {
					Thread.sleep(10);
				} catch (Exception e) {
				}
			}
		}
		recvPermit = false;
		if (recvLength != 0) {
			result = new byte[recvLength];
			System.arraycopy(recvBuffer, 0, result, 0, recvLength);
		}
		return result;
	}
	

	// 播放线程定义
	class playThread implements Runnable {
		public void run() {
			System.out.println("开始播放！");
			try {

				byte[] pcm_data = new byte[1024 * 32];
				int bufferSize = AudioTrack.getMinBufferSize(44100,
						AudioFormat.CHANNEL_CONFIGURATION_STEREO,
						AudioFormat.ENCODING_PCM_16BIT) * 2;
				track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
						AudioFormat.CHANNEL_CONFIGURATION_STEREO,
						AudioFormat.ENCODING_PCM_16BIT, bufferSize,
						AudioTrack.MODE_STREAM);
				track.play();

				while (mPowerFlag) {
					// The library fills pcm_data and returns the byte count to play; a count of
					// zero skips the write.
					int pcm_data_len = JNI_LoadPlayData(pcm_data);
					if (pcm_data_len != 0) {
							track.write(pcm_data, 0, pcm_data_len);
					}
				}
				System.out.println("停止播放！");
				track.stop();
				track.release();
			} catch (Exception e) {
				System.out.println("playThread exception");
			}
		}
	}

	// 录音线程定义
	class recordThread implements Runnable {
		public void run() {
			System.out.println("开始录音！");
			try {

				int recorder_buf_size = AudioRecord.getMinBufferSize(44100,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT) * 10;
				byte[] recordBuf = new byte[recorder_buf_size];
				recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
						44100, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, recorder_buf_size);
				recorder.startRecording();

				while (mPowerFlag) {
					int read_size = recorder.read(recordBuf, 0,
							recorder_buf_size);
					if (recvPermit) {
						System.out.println("Decode thread!");
						// A return of 1 marks a complete frame. The decoded bytes are copied into
						// recvBuffer before the volatile recvLength is set, so receive does not
						// see a length without its data.
						if (JNI_CheckRecordData(recordBuf, read_size) == 1) {
							recvLength = JNI_GetDecodedData(recvBuffer);
							recvPermit = false;
						}
					}
				}

				System.out.println("停止录音");
				recorder.stop();
				recorder.release();
			} catch (Exception e) {
				System.out.println("recordThread exception!");
				// Without the microphone no reply can come: power off, so the next command opens
				// the device again, and free the recorder.
				mPowerFlag = false;
				if (recorder != null) {
					recorder.release();
				}
			}
		}
	}

	/* so调用定义 */
	public native String JNI_TestDriver();

	public native int JNI_CheckRecordData(byte[] pRawData, int nWantSize);

	public native int JNI_Init(int bFlag);

	public native int JNI_PrepareData(byte[] pData, int iSize);

	public native int JNI_LoadPlayData(byte[] pData);

	public native int JNI_GetDecodedData(byte[] pDecodeData);

	public native int JNI_ProtocolDataValid();

}
