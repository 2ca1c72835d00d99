/*
 * Serializable container grouping four arrays of reasons: OOO_OOS, paused, skipped and delay. Each
 * array can be set by its own setter or all four together by the constructor, and any of them
 * stays null until set.
 */
package com.selnolor.message;

import java.io.Serializable;

public class HKJobReasons implements Serializable {

	private OOO_OOS_Reason[] OOO_OOS_Reasons;
	private PausedJobReason[] PausedJobReasons;
	private SkippedJobReason[] SkippedJobReasons;
	/**
	 * Delay reasons use the base type BaseHKJobReason, while the other three arrays use their own
	 * reason types.
	 */
	private BaseHKJobReason[] DelayReasons;

	public HKJobReasons() {
		super();
	}

	/**
	 * Parameter order differs from field order: the OOO_OOS array comes last and is stored through
	 * its setter, while the other three are assigned directly. All four arrays are kept by
	 * reference.
	 */
	public HKJobReasons(PausedJobReason[] pausedJobReasons,
			SkippedJobReason[] skippedJobReasons,
			BaseHKJobReason[] delayReasons, OOO_OOS_Reason[] oooOosReasons) {
		super();
		this.PausedJobReasons = pausedJobReasons;
		this.SkippedJobReasons = skippedJobReasons;
		this.DelayReasons = delayReasons;
		setOOO_OOS_Reasons(oooOosReasons);
	}

	public PausedJobReason[] getPausedJobReasons() {
		return PausedJobReasons;
	}

	public void setPausedJobReasons(PausedJobReason[] pausedJobReasons) {
		PausedJobReasons = pausedJobReasons;
	}

	public SkippedJobReason[] getSkippedJobReasons() {
		return SkippedJobReasons;
	}

	public void setSkippedJobReasons(SkippedJobReason[] skippedJobReasons) {
		SkippedJobReasons = skippedJobReasons;
	}

	public BaseHKJobReason[] getDelayReasons() {
		return DelayReasons;
	}

	public void setDelayReasons(BaseHKJobReason[] delayReasons) {
		DelayReasons = delayReasons;
	}

	public OOO_OOS_Reason[] getOOO_OOS_Reasons() {
		return OOO_OOS_Reasons;
	}

	public void setOOO_OOS_Reasons(OOO_OOS_Reason[] oOO_OOS_Reasons) {
		OOO_OOS_Reasons = oOO_OOS_Reasons;
	}
}
