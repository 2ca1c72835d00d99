package com.selnolor.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.selnolor.appdata.StaffListRowData;
import com.selnolor.data.MultiTaskSheetRowData;
import com.selnolor.helper.Queries;
import com.selnolor.message.Trace;
import java.util.Vector;

/*************************************************************************
    DB Helper
*************************************************************************/
public class DBHelper 
{
    // Returns null when the query yields no rows; on an error the rows read so far are returned.
    public static MultiTaskSheetRowData[] getTasksheetListRowData(final SQLiteDatabase db)
    {
        if ( db == null )
        {
            return null;
        }
        
        MultiTaskSheetRowData rowData = null;
        Vector<MultiTaskSheetRowData> dataList = new Vector<MultiTaskSheetRowData>();
        
        // rawQuery sits outside the try, so an exception from the query itself reaches the caller
        // instead of being caught here.
        Cursor c = db.rawQuery(Queries.Q_TASKSHEET_NAME_LIST_QUERY, null);
        
        try 
        {
            if ( c.getCount() == 0 )
            {
                c.close();
                // An empty result gives null, not an empty array, so callers must test for null as
                // well as for length.
                return null;
            }

            // The count check above guarantees at least one row, which the do-while needs because
            // it reads before testing moveToNext.
            c.moveToFirst();
            
             do 
             {
                rowData = new MultiTaskSheetRowData();
                
                // Indexes are looked up again for every row. getColumnIndex gives -1 for a name
                // not in the result, and any exception from a read ends the loop with only the
                // earlier rows kept.
                int staffIdCol = c.getColumnIndex("StaffID");
                int taskSheetNameCol = c.getColumnIndex("TaskSheetName");
                int staffNameCol = c.getColumnIndex("StaffName");
                int pendingCountCol = c.getColumnIndex("PendingJob");
                int inProgressCountCol = c.getColumnIndex("ProgressJob");
                int pausedCountCol = c.getColumnIndex("PausedJob");
                int dndCountCol = c.getColumnIndex("DNDJob");
                int finishedCountCol = c.getColumnIndex("FinishedJob");
                int inspectionProgressCountCol = c.getColumnIndex("InspProgressJob");
                int inspectedCountCol = c.getColumnIndex("InspectedJob");
                int inspectionFailedCountCol = c.getColumnIndex("InspFailJob");
                int currentRoomCol = c.getColumnIndex("LocationName");
                int remainingTimeCol = c.getColumnIndex("RemainingTimeSec");
                int doNextJobCol = c.getColumnIndex("DoNextJob");
                
                
                rowData.taskSheetName = c.getString(taskSheetNameCol);
                rowData.pendingCount = c.getInt(pendingCountCol);
                rowData.inprogressCount = c.getInt(inProgressCountCol);
                rowData.pausedCount = c.getInt(pausedCountCol);
                rowData.dndCount = c.getInt(dndCountCol);
                rowData.finishedCount = c.getInt(finishedCountCol);
                rowData.inspectionProgressCount = c.getInt(inspectionProgressCountCol);
                rowData.inspectedCount = c.getInt(inspectedCountCol);
                rowData.inspectionFailedCount = c.getInt(inspectionFailedCountCol);
                rowData.currentRoom = c.getString(currentRoomCol);
                rowData.remainingTimeInSecs = c.getInt(remainingTimeCol);
                rowData.doNextJob = c.getInt(doNextJobCol);
                
                dataList.add(rowData);
             }
             while (c.moveToNext());

             c.close();
        } 
        catch (Exception e)
        {
            // The error is only logged. Execution continues to the finally block and the partial
            // result below.
            System.out.println("Exception:   " + e.toString());
            e.printStackTrace();
        }
        finally
        {
            // Runs on every exit, including an exception in the middle of the loop, so the cursor
            // is always closed. The isClosed check skips it when the try block has already closed
            // it.
            if (!c.isClosed())
            {
                c.close();
            }
        }

        // The array is sized to exactly the rows collected. If the very first row fails to read,
        // this is an empty array rather than null.
        MultiTaskSheetRowData[] temp = new MultiTaskSheetRowData[dataList.size()];
        dataList.copyInto(temp);
        return temp;
    }
    
    
    // Returns null when the query yields no rows; on an error the rows read so far are returned.
    public static StaffListRowData[] getStaffListRowData(final SQLiteDatabase db)
    {
        // A null database gives null, the same as an empty result.
        if ( db == null )
        {
            return null;
        }
        
        StaffListRowData rowData = null;
        Vector<StaffListRowData> dataList = new Vector<StaffListRowData>();
        
        Cursor c = db.rawQuery(Queries.Q_STAFF_ROW_DATA, null);
        
        try 
        {
            if ( c.getCount() == 0 )
            {
                c.close();
                return null;
            }

            c.moveToFirst();
            
             do 
             {
                rowData = new StaffListRowData();
                
                int staffIdCol = c.getColumnIndex("StaffID");
                int taskSheetNameCol = c.getColumnIndex("");
                int staffNameCol = c.getColumnIndex("StaffName");
                int pendingCountCol = c.getColumnIndex("PendingJob");
                int inProgressCountCol = c.getColumnIndex("ProgressJob");
                int pausedCountCol = c.getColumnIndex("PausedJob");
                int dndCountCol = c.getColumnIndex("DNDJob");
                int finishedCountCol = c.getColumnIndex("FinishedJob");
                int inspectionProgressCountCol = c.getColumnIndex("InspProgressJob");
                int inspectedCountCol = c.getColumnIndex("InspectedJob");
                int inspectionFailedCountCol = c.getColumnIndex("InspFailJob");
                int currentRoomCol = c.getColumnIndex("LocationName");
                int remainingTimeCol = c.getColumnIndex("RemainingTimeSec");
                int doNextJobCol = c.getColumnIndex("DoNextJob");
                
                
                rowData.attendantId = c.getInt(staffIdCol);
                rowData.attendantName = c.getString(staffNameCol);
                rowData.pendingCount = c.getInt(pendingCountCol);
                rowData.inprogressCount = c.getInt(inProgressCountCol);
                rowData.pausedCount = c.getInt(pausedCountCol);
                rowData.dndCount = c.getInt(dndCountCol);
                rowData.finishedCount = c.getInt(finishedCountCol);
                rowData.inspectionProgressCount = c.getInt(inspectionProgressCountCol);
                rowData.inspectedCount = c.getInt(inspectedCountCol);
                rowData.inspectionFailedCount = c.getInt(inspectionFailedCountCol);
                rowData.currentRoom = c.getString(currentRoomCol);
                rowData.remainingTimeInSecs = c.getInt(remainingTimeCol);
                // Only the exact string "1" counts as true. For example "0", "true" or a null
                // column all give false.
                rowData.doNextJob = "1".equals(c.getString(doNextJobCol));
                
                dataList.addElement(rowData);
             }
             while (c.moveToNext());

             c.close();
        } 
        catch (Exception e)
        {
            System.out.println("Exception:   " + e.toString());
            e.printStackTrace();
        }
        finally
        {
            if (!c.isClosed())
            {
                c.close();
            }
        }

        StaffListRowData[] temp = new StaffListRowData[dataList.size()];
        dataList.copyInto(temp);
        return temp;
    }
    
    // Returns null when the query yields no rows; on an error the rows read so far are returned.
    public static Trace[] getTraceList(final String query, final SQLiteDatabase db)
    {
        if ( db == null )
        {
            return null;
        }
        
        Trace rowData = null;
        Vector<Trace> dataList = new Vector<Trace>();
        
        // The caller supplies the whole SQL text. No selection arguments are passed, so the query
        // must not contain ? placeholders.
        Cursor c = db.rawQuery(query, null);
        
        try
        {
            if ( c.getCount() == 0 )
            {
                c.close();
                return null;
            }

            c.moveToFirst();
            
            do
            {
            	rowData = new Trace();
            	
            	int operationCol = c.getColumnIndex("Operation");
            	int reservationIdCol = c.getColumnIndex("ReservationID");
            	int traceDepartmentCol = c.getColumnIndex("TraceDepartment");
            	int traceRecordidCol = c.getColumnIndex("TraceRecordID");
            	int traceTextCol = c.getColumnIndex("TraceText");
            	
            	rowData.setOperation( c.getString(operationCol) );
            	rowData.setReservationID( c.getString(reservationIdCol) );
            	rowData.setTraceDepartment( c.getString(traceDepartmentCol) );
            	// Read as an int, so the record id must fit in 32 bits.
            	rowData.setTraceRecordID( c.getInt(traceRecordidCol) );
            	rowData.setTraceText( c.getString(traceTextCol) );
            	
            	dataList.add(rowData);                	
            }
            while ( c.moveToNext() );

            c.close();
        }
        catch (Exception e)
        {
            System.out.println("Exception:   " + e.toString());
            e.printStackTrace();
        }
        finally
        {
            if (!c.isClosed())
            {
                c.close();
            }
        }
        
        Trace[] temp = new Trace[dataList.size()];
        dataList.copyInto(temp);
        return temp;
    }
}
