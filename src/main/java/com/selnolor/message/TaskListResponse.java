package com.selnolor.message;

import java.io.Serializable;

public class TaskListResponse extends BaseResponse implements Serializable {
    private Task[] Response;

    public TaskListResponse() {
    }

    public TaskListResponse(
           Result Result,
           Task[] Response) {
        super(
            Result);
        this.Response = Response;
    }


    /**
     * Gets the Response value for this TaskListResponse.
     * 
     * @return Response
     */
    public Task[] getResponse() {
        return Response;
    }


    /**
     * Sets the Response value for this TaskListResponse.
     * 
     * @param Response
     */
    public void setResponse(Task[] Response) {
        this.Response = Response;
    }
    
    /**
     * Writes four fields of each task to standard output. It iterates the argument, not this
     * response's array, and a null array or a null element throws NullPointerException.
     */
    public void printData(Task [] stuff ) {
    	for(Task staff:stuff) {
				System.out.println("======== Guest Name :" + staff.getGuestName());
    			System.out.println("======== Arrival_GuestId :" + staff.getArrival_GuestId() );
    			System.out.println("======== Arrival_ReservationId :" + staff.getArrival_ReservationId());
    			System.out.println("======== Guest Name :" + staff.getResStatusCode());
    	} //close for
    }//close printData

}
