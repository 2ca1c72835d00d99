package com.selnolor.message;

/**
 *
 * @code CheckListImagesRequest is a data object for keeping data to be sent
 *       from client to webservice
 *
 */
public class CheckListImagesRequest {
     /**
      * Public fields used directly; this class does not derive from BaseRequest.
      */
     public int CustomerID;
     public int UserID;
     public String Token;
     public int FileID;
     public int CheckListItemID;
	
}
