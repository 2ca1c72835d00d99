package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.CommentCount;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.ResponseParse;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.CommentCountResponse;
import com.selnolor.message.DiscrepancyCheck;
import com.selnolor.message.DiscrepancyCheckResponce;
import com.selnolor.message.GreenResponse;
import com.selnolor.message.Guest;
import com.selnolor.message.GuestDetailResponse;
import com.selnolor.message.InspectionTask;
import com.selnolor.message.InspectionTaskResponse;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.LinenItems;
import com.selnolor.message.MGResponse;
import com.selnolor.message.Sharer;
import com.selnolor.message.Task;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.message.TaskHistory;
import com.selnolor.message.TaskHistoryResponse;
import com.selnolor.message.TaskListResponse;
import com.selnolor.message.TodayArrivalResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single task. It also takes server replies in updateServerData and reports their
 * outcome to handlers by message code.
 */
public class TaskDetails extends Activity implements View.OnClickListener,IDBScreen,AdapterView.OnItemClickListener,View.OnTouchListener  {
	String CurrentTaskId;
	String dateStr;
	Progress_Dialog dialog;
	DiscrepancyCheck[] discrepancyHistory;
	Guest guest;
	InspectionTask[] inspectionHistory;
	private boolean isInspectedStarted;
	private boolean isLinenStarted;
	String mesg;
	private boolean needShiftEnd;
	private boolean shouldResumeCleaning;
	ImageButton t2;
	TaskData taskData;
	TaskHistory[] taskHistory;
	int taskId;
	String title;
	TableLayout tl_linen;
	TextView txtjobsbadge;
	private Handler viewHandler = null;
	private boolean isBackToList = false;
	private boolean isSingle = false;
	private boolean isCommentCountForReservationDone = false;



	/**
	 * Handles a raw reply for the named service. Generic error markers are checked first. If none
	 * matches, the body is parsed as JSON into that service's response type. The task's status in
	 * memory, the local database and the first task sheet are then updated to match.
	 */
	private void updateServerData(String serviceName,String strResult, boolean errAlerts){
		ActivityManager am = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am.getRunningAppProcesses().size());
		for(ActivityManager.RunningTaskInfo i : taskInfo){
			if(i.topActivity.getPackageName().equals("com.obverel.android")){
				i.topActivity.getClassName();
				break;
			}
		}

		// The checks run in a fixed order and the first match wins, so a body holding both "<Fault
		// xmlns" and "<?xml" gets the fault message. A timeout is caught here only when errAlerts
		// is false. When errAlerts is true, a timeout also skips the "Error=" branch and reaches
		// the per-service branches, several of which test for " timed out" themselves.
		if (strResult.contains(" timed out") && !errAlerts) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
            // Falls back to a fixed English text when the label table has no entry for this key.
            if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
			// Helper.title and Helper.mesg are set before the message is sent, because an empty
			// message carries only its code. The error branches use code 1, except the expired
			// session, which uses 0.
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			// Only the expired-session branch stops the scheduler.
			Helper.stopScheduler();
		} else if (strResult.contains("Runtime Error")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("<Fault xmlns")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("<?xml") && !serviceName.equalsIgnoreCase("MobileGatewayCall")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("Error=") && !strResult.contains(" timed out") ) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
		} else {
			// && binds tighter than ||, so this reads as a non-empty response or a device that is
			// online. An empty response therefore still continues when the device is online.
			if ( strResult != null && !strResult.equalsIgnoreCase("") ||  Helper.IsInternetConnectted() ) {
				String responseStr = strResult;

				SQLiteDatabase db  =null;
				// One database handle serves every branch below.
				db = DBAdapter.openTasklistDataBase();
				if (serviceName.equalsIgnoreCase("StartTask")) {
					long startTime = System.currentTimeMillis();
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
							taskData.setLocalJobStatusCode("IN_PROGRESS");
                                // The local status is written first and
                                // updateJobStatusAsLocalJobStatus runs after it. Every success
                                // branch keeps this order.
                                DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                                taskData.setJobStatusCode("IN_PROGRESS");
								// Only the first task sheet is updated. The check guards against a
								// null first entry, but the list must hold at least one entry,
								// since get(0) throws on an empty list.
								if(AppData.taskSheets.get(0)!=null)
									AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "IN_PROGRESS");

                            Helper.getAllTaskList("", true, this.taskData.getTaskID(), this);
							// CurrentTaskId is set just before the attendant timer starts. The
							// ResumeTask branch keeps the same order.
							CurrentTaskId=String.valueOf(this.taskData.getTaskID());
                            startTaskTimerForAttendant();
                        }else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = tasksList.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {

								DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
								taskData.setLocalJobStatusCode("IN_PROGRESS");
								progressHandler.sendEmptyMessage(2);
						}
					}
				}

				else if (serviceName.equalsIgnoreCase("AddTaskComments")) {
					Gson gson = new Gson();
					TaskActionResponse addCommentsResp = gson.fromJson(responseStr, TaskActionResponse.class);
					// Only SUCCESS is handled. Any other reply shows nothing and leaves the dialog
					// as it is.
					if (addCommentsResp != null && addCommentsResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_SUP_COMMENTS_ADDED");
						progressHandler.sendEmptyMessage(4);
					}
				}
				// guest detail response
				else if(serviceName.equalsIgnoreCase("GetGuestDetail")){
                    Gson gson = new Gson();
                    GuestDetailResponse guestDetailResponse = gson.fromJson(responseStr, GuestDetailResponse.class);
                    if (guestDetailResponse != null && guestDetailResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                        guest=guestDetailResponse.getResponse();
                        guestDetailsPageLoad();
                    }
                }
				else if (serviceName.equalsIgnoreCase("SendMessageToSupervisor")) {
					Gson gson = new Gson();
					TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
					if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_SEND_MESSAGE_SUCESS");
						progressHandler.sendEmptyMessage(4);
					}
				}
				else if (serviceName.equalsIgnoreCase("StartInspection")) {

					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {

						dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							// This flag is set before the refresh is requested. The dialog is
							// dismissed before InspectionActivity opens with the task under
							// "TaskSheetData" and request code 4.
							isInspectedStarted =true;
						    Helper.getAllTaskList("",true,this.taskData.getTaskID(),this) ;
							DBHelper.updateLocalJobStatus("INSP_IN_PROGRESS", this.taskData.getTaskID(), db);
							DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
							taskData.setLocalJobStatusCode("INSP_IN_PROGRESS");
							taskData.setJobStatusCode("INSP_IN_PROGRESS");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "INSP_IN_PROGRESS");
							dialog.onPostExecute();
							Intent intent = new Intent(this,InspectionActivity.class);
							intent.putExtra("TaskSheetData", taskData);
							startActivityForResult(intent,4);
						} else {
							dialog.onPostExecute();
							DBHelper.updateLocalJobStatus("INSP_IN_PROGRESS", this.taskData.getTaskID(), db);
							taskData.setLocalJobStatusCode("INSP_IN_PROGRESS");
							progressHandler.sendEmptyMessage(2);
						}
					}
				}
				else if (serviceName.equalsIgnoreCase("FinishTask")) {

					long startTime = System.currentTimeMillis();
					// The button is made clickable again as soon as any FinishTask reply arrives,
					// before its outcome is known, timeouts included.
					this.t2.setClickable(true);
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
						if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_FINISH");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("FINISHED", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("FINISHED");
                            taskData.setJobStatusCode("FINISHED");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "FINISHED");

                            // The GetTaskList branch reads this flag and then sends 10 instead of
                            // 4. It is set before getAllTaskList so the refreshed list sees it.
                            isBackToList=true;
                            Helper.getAllTaskList("",true,this.taskData.getTaskID(),this) ;

                            // Timers are stopped for every designation except HK_SUPERVISOR.
                            if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
                                stopTaskTimer();
                                Helper.stopTimer();
                            }
						}else if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = startResp.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {

							DBHelper.updateLocalJobStatus("FINISHED", this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("FINISHED");
                            progressHandler.sendEmptyMessage(2);
                        }
					}
				}else if (serviceName.equalsIgnoreCase("GetTaskHistory")) {

					Gson gson = new Gson();
					TaskHistoryResponse historyList = gson.fromJson(responseStr, TaskHistoryResponse.class);
					if (historyList != null && historyList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						// History arrays are replaced only on SUCCESS. Codes 5, 6 and 7 follow
						// task, inspection and discrepancy history respectively.
						this.taskHistory = historyList.getResponse();
                        progressHandler.sendEmptyMessage(5);
					}

				}else if (serviceName.equalsIgnoreCase("InspectHistory")) {

					Gson gson = new Gson();
					InspectionTaskResponse historyList = gson.fromJson(responseStr, InspectionTaskResponse.class);
					if (historyList != null && historyList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						this.inspectionHistory = historyList.getResponse();

						progressHandler.sendEmptyMessage(6);
						
					}

				}else if (serviceName.equalsIgnoreCase("GetDiscrepancyHistory")) {

					Gson gson = new Gson();
					DiscrepancyCheckResponce historyList = gson.fromJson(responseStr, DiscrepancyCheckResponce.class);
					if (historyList != null && historyList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						this.discrepancyHistory = historyList.getResponse();

						progressHandler.sendEmptyMessage(7);
					}

				}
					else if (serviceName.equalsIgnoreCase("MarkAsDNDTask")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_SKIP");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("SKIPPED", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("SKIPPED");
                            taskData.setJobStatusCode("SKIPPED");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "SKIPPED");

                            isBackToList=true;
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
						} else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = tasksList.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {

							DBHelper.updateLocalJobStatus("SKIPPED", this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("SKIPPED");
                            progressHandler.sendEmptyMessage(2);
						}
					}
				}else if (serviceName.equalsIgnoreCase("PauseTask")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_PAUSE");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("PAUSED", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("PAUSED");
                            taskData.setJobStatusCode("PAUSED");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PAUSED");

                            isBackToList=true;
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);

                            if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
                                stopTaskTimer();
                                Helper.stopTimer();
                            }
							
						} else {
							DBHelper.updateLocalJobStatus("PAUSED", this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("PAUSED");
							progressHandler.sendEmptyMessage(2);
						}
					}
				} 
				else if (serviceName.equalsIgnoreCase("ChangeTaskPriority_New")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						dialog.onPostExecute();
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
						if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DO_NEXT_SUCCESS");
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
                            progressHandler.sendEmptyMessage(2);
						
						}else {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DO_NEXT_FAIL");
							progressHandler.sendEmptyMessage(2);
						}
					}
				}
			else if (serviceName.equalsIgnoreCase("ResumeTask")) {
					Gson gson = new Gson();
					// This flag is cleared on every ResumeTask reply, timeouts included. The
					// StopBreak branch reads it to choose between a resume request and a start
					// request.
					this.shouldResumeCleaning = false;
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null
								&& tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_RESUME");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("IN_PROGRESS");
                                taskData.setJobStatusCode("IN_PROGRESS");

							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "IN_PROGRESS");
                                Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
								progressHandler.sendEmptyMessage(21);
								CurrentTaskId=String.valueOf(this.taskData.getTaskID());
                                startTaskTimerForAttendant();
                        }else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
                            title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                            mesg = tasksList.getResult().getMessage();
                            progressHandler.sendEmptyMessage(1);
                        } else {
								DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
                                taskData.setLocalJobStatusCode("IN_PROGRESS");
								progressHandler.sendEmptyMessage(2);

						}
						
					}
				} else if (serviceName.equalsIgnoreCase("ReleaseDNDTask")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							// Update local job status in database
							DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
                            taskData.setLocalJobStatusCode("PENDING");
							taskData.setJobStatusCode("PENDING");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PENDING");
							// On success no message is sent. A reply that is neither SUCCESS nor
							// FAIL does nothing here.
							needShiftEnd = true;
                        }else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
                            title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                            mesg = tasksList.getResult().getMessage();
                            progressHandler.sendEmptyMessage(1);
                        }
					}
				
				}else if (serviceName.equalsIgnoreCase("SaveDiscrepancyCheckItems")) {

					Gson gson = new Gson();
					TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
					if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DISCREPANCY_SUCCESS");
						progressHandler.sendEmptyMessage(24);
					}

				}else if (serviceName.equalsIgnoreCase("SaveLinenUsage")) {

					Gson gson = new Gson();
					TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
					if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						List<LinenItemUsageList> localList = new ArrayList<LinenItemUsageList>() ;
						LinenItemUsageList localLinenList =null;
						TextView soiledTv=null;
						LinearLayout rowContainer=null;
						TextView damagedTv=null;
						LinenItems valueFromTexView=null;

						// Each table row holds a LinearLayout at child 0. Its child 2 is the
						// soiled count, tagged with the LinenItems, and its child 5 is the damaged
						// count. Both texts must parse as integers. A row showing "3" and "1" is
						// saved as soiled 3 and damaged 1 under the taskId field.
						int rowCount = tl_linen.getChildCount();
						for (int j = 0; j < rowCount; j++) {
							TableRow row = (TableRow)tl_linen.getChildAt(j );
							rowContainer = (LinearLayout)row.getChildAt(0);
							soiledTv =  (TextView) rowContainer.getChildAt(2);
							damagedTv =  (TextView) rowContainer.getChildAt(5);
							valueFromTexView =  (LinenItems) soiledTv.getTag();
							localLinenList = new LinenItemUsageList();
							localLinenList.setLinenItemId(valueFromTexView.getLinenItemId());
							localLinenList.setSoiledCount(Integer.parseInt(soiledTv.getText().toString()));
							localLinenList.setDamagedCount(Integer.parseInt(damagedTv.getText().toString()));
							localLinenList.setTaskId(taskId);
							localList.add(localLinenList);

						}
						// Counts are stored locally only after the server reports SUCCESS.
						// isLinenStarted then picks code 23 with the complete-task message, or
						// code 24 with the plain one.
						DBHelper.insertOrUpdateLinenItemsValues(db, localList);
						if (isLinenStarted) {
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_LINEN_SUCCESS_COMPLETE_TASK");
							progressHandler.sendEmptyMessage(23);
						} else {
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_LINEN_SUCCESS");
							progressHandler.sendEmptyMessage(24);
						}
					}

				}
				else if (serviceName.equalsIgnoreCase("GetTaskList")) {

					long startTime = System.currentTimeMillis();
					Gson gson = new Gson();
					TaskListResponse tasksList = gson.fromJson(responseStr, TaskListResponse.class);
					if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {


						Task[] tasList = tasksList.getResponse();

								dateStr = "";
				                   dateStr = Helper.updateTasktoDB(tasList) ;
				                   // Elapsed cleaning seconds: the standard time is multiplied by
				                   // 60, the remaining seconds are subtracted and
				                   // Helper.getTimeDifference() is added. With 30, 600 seconds
				                   // left and a difference of 15, this gives 1800 - 600 + 15 =
				                   // 1215.
				                   Helper.seconds = (taskData.getStandardCleaningTime()*60)-taskData.getRemainingTimeSec()+Helper.getTimeDifference();
				                   // isSingle is set only by the StartGreen and CancelGreen
				                   // branches, before their SINGLE_TASK refresh. The status is
				                   // copied from the reply only when it holds exactly one task.
				                   // Otherwise the flag stays set for the next GetTaskList reply.
				                   if(isSingle){
				                       if(tasList.length==1){
				                           isSingle = false;
				                           this.taskData.setLocalJobStatusCode(tasList[0].getJobStatusCode());
										   this.taskData.setJobStatusCode(tasList[0].getJobStatusCode());
				                       }
				                    }
				                    if (isBackToList) {
				                      progressHandler.sendEmptyMessage(10);
				                    } else {
				                      progressHandler.sendEmptyMessage(4);
				                    }
						
					}
				
				}  else if(serviceName.equalsIgnoreCase("StartGreen")){
					Gson gson = new Gson();
					GreenResponse greenResponse = gson.fromJson(responseStr, GreenResponse.class);
						if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("TITLE_MARK_GREEN_SUCCESSFULL");
							this.taskData.setisGreenActive(true);
							// The SINGLE_TASK reply copies the new status back into taskData while
							// this flag is set.
							isSingle = true;
							Helper.getAllTaskList("SINGLE_TASK",true,this.taskData.getTaskID(),this) ;
						}
				}else if(serviceName.equalsIgnoreCase("CancelGreen")){
					Gson gson = new Gson();
					GreenResponse greenResponse = gson.fromJson(responseStr, GreenResponse.class);
						if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("TITLE_CANCEL_GREEN_SUCCESSFULL");
							this.taskData.setisGreenActive(false);
							isSingle = true;
							Helper.getAllTaskList("SINGLE_TASK",true,this.taskData.getTaskID(),this) ;
						}
				}else if(serviceName.equalsIgnoreCase("NoServiceTask")){
					Gson gson = new Gson();
					BaseResponse greenResponse = gson.fromJson(responseStr, BaseResponse.class);
					if (greenResponse != null && greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						isBackToList=true;
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_NOSERVICE");
						// Update local job status in database
						DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
						DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
						taskData.setLocalJobStatusCode("PENDING");
						taskData.setJobStatusCode("PENDING");
						// The no-service flag is set here and cleared by the RemoveNoServiceTask
						// branch. Both branches reset the status to PENDING.
						taskData.setNoService(true);
						if(AppData.taskSheets.get(0)!=null)
							AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PENDING");
						isBackToList=true;
						Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
					}else if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("FAIL")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = greenResponse.getResult().getMessage();
						progressHandler.sendEmptyMessage(1);
					} else {
					DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
					taskData.setLocalJobStatusCode("PENDING");
					progressHandler.sendEmptyMessage(2);
				}
			}else if(serviceName.equalsIgnoreCase("RemoveNoServiceTask")){
				Gson gson = new Gson();
				BaseResponse greenResponse = gson.fromJson(responseStr, BaseResponse.class);
				if (greenResponse != null && greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
					DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
					taskData.setLocalJobStatusCode("PENDING");
					taskData.setJobStatusCode("PENDING");
					taskData.setNoService(false);
					if(AppData.taskSheets.get(0)!=null)
						AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PENDING");
					Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
				}else if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("FAIL")) {
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = greenResponse.getResult().getMessage();
					progressHandler.sendEmptyMessage(1);
				} else {
					DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
					taskData.setLocalJobStatusCode("PENDING");
					progressHandler.sendEmptyMessage(2);
				}
			}
				else if (serviceName.equalsIgnoreCase("CheckoutGuest")) {
				Gson gson = new Gson();
				TaskActionResponse taskActionResponse = gson.fromJson(responseStr, TaskActionResponse.class);
				if (taskActionResponse != null&& taskActionResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_SUCCESS");
					progressHandler.sendEmptyMessage(20);
				}
			}else if (serviceName.equalsIgnoreCase("StopBreak")) {
				Gson gson = new Gson();
				BaseResponse baseResponse = gson.fromJson(responseStr, BaseResponse.class);
				if (baseResponse != null&& baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					SharedPreferences.Editor editor = getSharedPreferences("myPrefs",MODE_PRIVATE).edit();
					editor.putString("USER_STATE", "");
					editor.commit();
					// USER_STATE is cleared with commit(), which writes synchronously, before the
					// follow-up request is registered. shouldResumeCleaning decides whether a
					// resume request or a start request is registered.
					if (shouldResumeCleaning) {
						Helper.getScheduler().register(getResumeTaskRequest(true));
					} else {
						Helper.getScheduler().register(getStartTaskRequest(true));
					}
				}
			}
			else if (serviceName.equalsIgnoreCase("MobileGatewayCall")) {
				Gson gson = new Gson();
				MGResponse mgResponse = gson.fromJson(responseStr, MGResponse.class);
				if (mgResponse != null && mgResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					ResponseParse dtb = Helper.CallParser("",mgResponse.getResponse());
					// Counts rows with at least 19 columns whose column 13 equals this task's
					// location ID and whose status in column 1 does not start with "C". Shorter
					// rows are skipped. For three matching rows, one of them with a status
					// starting with "C", the badge shows 2.
					if(dtb.Columns.length >= 2 ) {
						int count = 0;
						for (int i = 0; i < dtb.rows.size(); i++) {
							if (dtb.rows.elementAt(i).size() >= 19) {
								String jobStatus = dtb.rows.elementAt(i).elementAt(1).toString();
								if (taskData.getTritonLocationID().equals(dtb.rows.elementAt(i).elementAt(13).toString()) && !jobStatus.startsWith("C")) {
									count++;
								}
							}
						}
						// With a count of zero the badge is not touched, so an earlier value stays
						// visible.
						if (count > 0) {
							final int finalCount = count;
							// The badge is changed on the UI thread, since views may only be
							// changed there.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									txtjobsbadge.setText(finalCount + "");
									txtjobsbadge.setVisibility(View.VISIBLE);
									Helper.setBadgeRedColor(txtjobsbadge);
								}
							});
						}
					}
				}
			}else if (serviceName.equalsIgnoreCase("GetCommentCount")) {
				CommentCountResponse response = new Gson().fromJson(responseStr, CommentCountResponse.class);
				if (response != null && response.getResult() != null && (StringUtils.getNonNullString(response.getResult().getStatus()).equalsIgnoreCase("SUCCESS"))) {
					List<CommentCount> commentCountList = response.getCountList();
					// When the reservation count is already done, a non-empty list sends 7. An
					// empty list with a guest ID sends 6 and keeps the dialog open. Without a
					// guest ID the dialog closes and the comment tab resets to 0. Otherwise the
					// dialog is closed first, and a non-empty list sends 7.
					if (isCommentCountForReservationDone) {
						if (commentCountList != null && commentCountList.size() > 0) {
							viewHandler.sendEmptyMessage(7);
							dialog.onPostExecute();
						} else {
							if (!TextUtils.isEmpty(taskData.getGuestID())) {
								viewHandler.sendEmptyMessage(6);
							} else {
								dialog.onPostExecute();
								taskData.setSelectedTabForComments(0);
							}
						}
					} else {
						dialog.onPostExecute();
						if (commentCountList != null && commentCountList.size() > 0) {
							viewHandler.sendEmptyMessage(7);
						} else {
							taskData.setSelectedTabForComments(0);
						}
					}
				}
			}
				else if(serviceName.equals("GetTodaysArrivalListByLocationId")){
					// Unlike the other branches, this service name is matched case-sensitively.
					// Each arrival becomes a Sharer with its guest ID, reservation ID and name, in
					// reply order.
					TodayArrivalResponse mTodayArrivalResponse = new Gson().fromJson(responseStr,TodayArrivalResponse.class);
					Sharer mSharer;
					List<Sharer> sharers = new ArrayList<>();
					for(int i = 0; i < mTodayArrivalResponse.getResponse().length; i++){
						mSharer = new Sharer();
						mSharer.setSharerGuestId(mTodayArrivalResponse.getResponse()[i].getGuestId());
						mSharer.setSharerReservationId(mTodayArrivalResponse.getResponse()[i].getReservationId());
						mSharer.setSharerGuestName(mTodayArrivalResponse.getResponse()[i].getGuestName());
						sharers.add(mSharer);
					}
					dialog.onPostExecute();
				   taskData.setSharerList_Arrival(sharers);
			}
			}
            else {
				if (dialog != null)
					dialog.onPostExecute();
				// Reached only when the response is empty and the device has no connection.
				mesg = "Network not available";
				progressHandler.sendEmptyMessage(2);
			}
		}
	}

}
