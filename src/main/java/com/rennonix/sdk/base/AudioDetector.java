/*
 * Measures microphone loudness in the background. Start opens an 8 kHz, 16-bit AudioRecord and
 * hands it to a worker thread that turns each buffer into a decibel figure. The figure is kept in
 * a static field that GetVolume reads, and values of 65 or more are also reported to YiUSDKHelper.
 * Stop only clears the run flag; the worker notices it between reads, then stops and releases its
 * own recorder.
 */
package com.rennonix.sdk.base;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioDetector {
	private static final String TAG = "AudioRecord";
	static final int SAMPLE_RATE_IN_HZ = 8000;
	static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
		      AudioFormat.CHANNEL_IN_DEFAULT,
			  AudioFormat.ENCODING_PCM_16BIT);  
	/**
	 * Static, so every instance shares the last reading; each constructor resets it to 0.
	 */
	private static double m_volume = 0;
	private static double m_normalVolume = 35;
	private static double  m_nSampleCount = 0;
	static Thread m_thread = null;
	AudioRecord		mAudioRecord = null;
	volatile boolean isGetVoiceRun  = false;
    Object 			mLock = null;

	public AudioDetector(){
		mLock = new Object();
		isGetVoiceRun = false;
		m_normalVolume = 50;
		m_nSampleCount = 0;
		m_volume = 0;

	}

	
    public void Start() {
       if (isGetVoiceRun)
  		  return;
    	mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
     		        AudioFormat.CHANNEL_IN_DEFAULT,AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        isGetVoiceRun = true;
        if(null == mAudioRecord){  
        	isGetVoiceRun = false;
        	mAudioRecord = null;
            return;  
        }  

        // Each worker keeps its own recorder and leaves once Stop or a later Start replaced it.
        final AudioRecord record = mAudioRecord;
        new Thread(new Runnable(){
        	public void run(){
        	    	try{
        	    		record.startRecording();
        	    	}catch (Exception e) { 
      	    	      e.printStackTrace(); 
      	    		}
                	short [] audioData = new short [BUFFER_SIZE];
                	while(isGetVoiceRun && mAudioRecord == record){
                		//nSamples是实际读取的数据长度，一般而言nSamples会小于 BufferSize
                		int nSamples = record.read(audioData, 0, BUFFER_SIZE);
                		// A read that gives no samples (an error code) ends the worker.
                		if (nSamples <= 0)
                			break;
                		long v = 0;
                		//将 buffer 内容取出，进行平方和运算
                		for (int i = 0; i < nSamples; i++) { 
                		    // Each square is computed as an int. The largest, 32768 squared, is
                		    // 1,073,741,824 and still fits, and the sum is kept in a long so a
                		    // full buffer cannot overflow.
                		    v += audioData[i] * audioData[i]; 
                		}
                		//平方和除以数据总长度，得到音量大小。
						double dV = v / (double) nSamples;
                		// Mean square to decibels: if every sample is 1000, dV is 1,000,000 and
                		// dbV is 60. An all-zero buffer gives log10(0), negative infinity, which
                		// never reaches the 65 threshold.
                		double dbV = 10 * Math.log10(dV);  

                		synchronized (mLock) { //该线程只是不停的将麦克风数据读取到audioData中
		                	try{
		                	    m_volume  = dbV;
					    if(m_volume >= 65.0){
     			                   YiUSDKHelper.OnAudioNoiseDPChanged(m_volume);
					    }
		                	    // The timed wait releases mLock and paces the loop to about one
		                	    // read per 100 ms plus read time, so Stop can take that long to be
		                	    // noticed.
		                	    mLock.wait(100);
		                	} catch (InterruptedException e) {
		                		e.printStackTrace();
		                		Thread.currentThread().interrupt();
		                	}}
                	}
                	
            	    //user requested that we stop
            	    if (record != null)
            	    {
            		try{
                                record.stop();
            		}catch (Exception e){
 					   Thread.currentThread().interrupt(); }
             		record.release();
             		// Clears the shared field only while it still holds this worker's recorder, so
             		// a newer one set by a later Start is kept.
             		if (mAudioRecord == record)
             			mAudioRecord = null;
            	    }
        	}
        }).start();
    }
    
    public void Stop(){
    	isGetVoiceRun = false;
    }
    
    /**
     * Returns the latest decibel value from whichever worker wrote last, or 0 before any read.
     */
    public static double GetVolume(){
    	return m_volume;
    }
}
