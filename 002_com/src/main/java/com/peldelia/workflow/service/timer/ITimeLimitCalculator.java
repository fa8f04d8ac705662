package com.peldelia.workflow.service.timer;

/**
 * Start times and durations come in as milliseconds and results go out as milliseconds. The
 * context tells which kind of limit is being computed.
 */
public interface ITimeLimitCalculator {

	/**
	 * @param currentTime 时限启动时间 毫秒
	 * @param limitTime 提醒期限时间 毫秒
	 * @param context 期限上下文
	 * @return milliseconds
	 */
	long getFinalTime(long currentTime, long limitTime, TimeLimitContext context);

	/** 
	 * @param currentTime 时限启动时间
	 * @param limitTime 最终期限时间
	 * @param context 期限上下文
	 * @return milliseconds
	 */
	long getRemindTime( long currentTime, long limitTime, TimeLimitContext context);

	/**
	 * 获取流逝的时间. 单位 millis seconds
	 * @param currentTime
	 * @param limitTime
	 * @param context
	 * @return milliseconds
	 */
	long getElapsedTime(long currentTime, long limitTime,TimeLimitContext context);
	
}
