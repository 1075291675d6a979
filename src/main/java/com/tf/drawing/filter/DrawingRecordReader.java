/*
 * Turns parsed Office Drawing record trees into the program's resources and shapes, and hands each
 * conversion step to a ShapeRecordConverter. The byte entry points (applyRecordBytes,
 * applyRecordBytesWithData, readShapes, readShape) each run a RecordReader over the bytes and pass
 * the resulting GroupFilterNode to the matching record method. Drawing-level children (group data,
 * property table, blip store, menu colors) go into a ResourceSet. Shape containers are walked
 * recursively, and each child record is routed by its type code to the converter. The converter is
 * the only state and must be non-null before any method that reads records.
 */
package com.tf.drawing.filter;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.DrawingAware;
import com.tf.drawing.ShapeProperty;
import com.tf.drawing.AutoShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ConnectorList;
import com.tf.drawing.ImageRegistry;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.filter.record.AnchorRecord;
import com.tf.drawing.filter.record.BlipRecord;
import com.tf.drawing.filter.record.BlipStoreEntryRecord;
import com.tf.drawing.filter.record.ChildAnchorRecord;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.ConnectorRuleRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.ExtendedFilterRecordTable;
import com.tf.drawing.filter.record.FilterRecordTable;
import com.tf.drawing.filter.record.GroupAnchorRecord;
import com.tf.drawing.filter.record.MetafileBlipRecord;
import com.tf.drawing.filter.record.ShapeFlagsRecord;
import com.tf.drawing.filter.record.SplitMenuColorsRecord;
import com.tf.drawing.util.ShapeFixupUtil;
import com.tf.drawing.util.ShapeUtil;

/**
 * The DrawingRecordReader converts Office Drawing records
 * into shapes, using a ShapeRecordConverter.
 */
public class DrawingRecordReader implements DrawingAware {

    /**
     * All record-to-model conversion goes through this object. It can be swapped with setConverter
     * between reads.
     */
    protected ShapeRecordConverter converter;

    public DrawingRecordReader(ShapeRecordConverter converter) {

        super();
        setConverter(converter);
    }

    public ShapeRecordConverter getConverter() {
        return converter;
    }

    public void setConverter(ShapeRecordConverter converter) {
        this.converter = converter;
    }

    /**
     * Parses the bytes and applies the resulting record to the resources.
     */
    public void applyRecordBytes(byte[] bytes, ResourceSet resources) {

        RecordReader reader = new RecordReader(bytes);
        GroupFilterNode record = reader.readContainer();
        applyRecord(record, resources);
    }

    /**
     * Applies the drawing-level records of the container to the resources,
     * including the blips stored in the blip store.
     */
    public void applyRecord(GroupFilterNode record, ResourceSet resources) {

    	// The child with type 61446 is passed to the converter as found, even when it is absent
    	// and therefore null.
    	DrawingGroupRecord drawingGroup = (DrawingGroupRecord)record.getChildById(61446);

    	converter.applyDrawingGroup(drawingGroup, resources);

        FilterRecordTable tables = (FilterRecordTable)record.getChildById(61451);
        
        // The property table is applied only when both the record and the resource properties
        // exist. Otherwise it is skipped silently.
        if( tables != null && resources.getProperties()  != null) {
        	ShapeRecordConverter.applyTableTo(tables, resources.getProperties());
        }

        GroupFilterNode blipStore = (GroupFilterNode)record.getChildById(61441);
        
        if( blipStore != null ){
        	ImageRegistry images = resources.getImageRegistry();
        	DrawingRecord[] list = blipStore.getChildren();
        	// The loop is bounded by getChildCount, not by the array length. Children that are not
        	// BlipStoreEntryRecords are skipped but still use up an index, so image numbers follow
        	// position in the store: the third child is registered as image 3.
        	for( int i = 0; i < blipStore.getChildCount(); ++i ){
        		if( list[i] instanceof BlipStoreEntryRecord ){
	        		BlipStoreEntryRecord blip = ((BlipStoreEntryRecord)list[i]);
	            	images.setImage(i+1 /* entries are numbered from 1 */, blip.getBlipType(), blip.getBlipData() );
        		}
        	}
        }

        SplitMenuColorsRecord menuColors = (SplitMenuColorsRecord)record.getChildById(61726);
        
        // The menu-colors record is also passed on when absent.
        converter.applySplitMenuColors(menuColors, resources.getRecentColors());
    }
    
    /**
     * Same as applyRecordBytes, except that the blip bytes come from blipStream instead of from
     * the entries themselves.
     */
    public void applyRecordBytesWithData(byte[] bytes, ResourceSet resources, byte[] blipStream) {

        RecordReader reader = new RecordReader(bytes);
        GroupFilterNode node = reader.readContainer();
        applyRecordWithData(node, resources, blipStream);
    }

    /**
     * Like {@link #applyRecord(GroupFilterNode, ResourceSet)}, but the blip
     * data is read from the separate blip stream.
     */
    public void applyRecordWithData(GroupFilterNode record, ResourceSet resources, byte[] blipStream) {

    	// Up to the blip store, this matches applyRecord step for step.
    	DrawingGroupRecord drawingGroup = (DrawingGroupRecord)record.getChildById(61446);
    	
    	converter.applyDrawingGroup(drawingGroup, resources);

        FilterRecordTable tables = (FilterRecordTable)record.getChildById(61451);
        
        if( tables != null && resources.getProperties()  != null) {
        	ShapeRecordConverter.applyTableTo(tables, resources.getProperties());
        }

        GroupFilterNode blipStore = (GroupFilterNode)record.getChildById(61441);
        if( blipStore != null ){
        	ImageRegistry images = resources.getImageRegistry();
        	
        	DrawingRecord[] list = blipStore.getChildren();
        	
	        for( int i = 0; i < blipStore.getChildCount(); ++i ){
	        	
	        	BlipStoreEntryRecord blip = ((BlipStoreEntryRecord)list[i]);
	        	
	        	// An entry is skipped when it is null, when its delayOffset equals 0xFFFFFFFF,
	        	// when there is no blip stream, or when its refCount is 0. The index still
	        	// advances, so image numbering stays positional.
	        	if( blip == null || blip.delayOffset == 0xFFFFFFFFL || blipStream == null || (blip.refCount == 0) ){
	        		continue;
	        	}
	        	
	        	// copy this entry's blip out of the blip stream
	        	byte[] blip_data = new byte[(int)blip.blipSize];
	        	// Copies blipSize bytes starting at delayOffset: with delayOffset 100 and blipSize
	        	// 40, bytes 100 to 139 are copied. A range that runs past the end of blipStream
	        	// makes System.arraycopy throw.
	        	System.arraycopy(blipStream, (int)blip.delayOffset, blip_data, 0, (int)blip.blipSize);
	        	
	        	loadPictureData(blip, blip_data);
	
	            // Only entries whose parsed picture yielded data are registered in the image
	            // registry.
	            if( blip.getBlipData() != null ) {
	            	images.setImage(i+1 /* entries are numbered from 1 */, blip.getBlipType(), blip.getBlipData() );
	            }
	        }
        }

        SplitMenuColorsRecord menuColors = (SplitMenuColorsRecord)record.getChildById(61726);
        
        converter.applySplitMenuColors(menuColors, resources.getRecentColors());
    }
    
    /**
     * Parses blip_data as one record. Only a BlipRecord or MetafileBlipRecord is stored on the
     * entry; any other record leaves the entry unchanged.
     */
    private void loadPictureData(BlipStoreEntryRecord blip, byte[] blip_data) {

        RecordReader reader = new RecordReader(blip_data);
        DrawingRecord node = reader.readRecord();

        if( node instanceof BlipRecord || node instanceof MetafileBlipRecord){
            blip.setBlip((BlipRecord)node);
        }
    }

    /**
     * Parses the bytes and reads the shapes into the context.
     */
    public void readShapes(byte[] bytes, ShapeContainer context) {

        // The whole byte array must form one container record.
        RecordReader reader = new RecordReader(bytes);
        GroupFilterNode record = reader.readContainer();
        readShapeRecords(record, context);
    }

    /**
     * Reads the children of the container into the context.
     */
    public void readShapeRecords(GroupFilterNode record, ShapeContainer context) {

        // Children are handled in document order, and unlisted types are ignored. Connector rules
        // look shapes up by id in the context, so they only see shapes added by earlier children.
        DrawingRecord[] records = record.getChildren();
        for (int i = 0; i < record.getChildCount(); i += 1) {
            
            if (records[i].getType() == 61448 ) {

                converter.applyDrawing((DrawingInfoRecord)records[i], context);
            }
            else if (records[i].getType() == 61443 ) {
                addShapes((GroupFilterNode)records[i], context);
            }
            else if (records[i].getType() == 61445) {
                readConnectors((GroupFilterNode)records[i], context);
            }
            else if (records[i].getType() == 61444) {
                readSimpleShape((GroupFilterNode)records[i], context);
            }
        }
    }

    /**
     * Creates shapes and group shapes from the children of
     * a group record, and adds them to the shape list of
     * the specified context.
     * 
     * @param context cannot be null
     */
    public void addShapes(GroupFilterNode record, ShapeContainer context) {

        DrawingRecord[] records = record.getChildren();
        for (int i = 0; i < record.getChildCount(); i += 1) {
            ShapeProperties item = null;
            // createShape may return null. In that case formatting is skipped and
            // applyRecordProperties returns at once, so nothing is added.
            if (records[i].getType() == 61444) {

                GroupFilterNode shapeRecord =  (GroupFilterNode)records[i];
                item = converter.createShape(shapeRecord);
                if( item != null ) {
                	item.setFormatting(context);
                }

                applyRecordProperties(shapeRecord, item);
            }
            // group shapes are read recursively
            else if (records[i].getType() == 61443) {
                // The group receives the context's formatting before its children are read, and
                // those children take formatting from the group.
                GroupFilterNode groupRecord = (GroupFilterNode)records[i];
                GroupShape group_shape = converter.createGroupShape(groupRecord);
                group_shape.setFormatting(context);
                readGroupShape(groupRecord, group_shape);
                item = group_shape;
            }

            // Only shape (61444) and group (61443) children produce an item. All other child types
            // are passed over.
            if (item != null) {
            	context.getShapeList().add(item);
            }
        }
        
    }

    /*
     * Builds a single shape from the flags and property table of the
     * record, if both are present, and hands it to the context.
     */
    private void readSimpleShape(GroupFilterNode record, ShapeContainer context) {

        // Both the 61451 table and the 61450 flags must be present. Otherwise the context's
        // current shape is left untouched.
        FilterRecordTable tables = (FilterRecordTable)record.getChildById(61451);
        ShapeFlagsRecord  flags  = (ShapeFlagsRecord )record.getChildById(61450);

        if ( tables != null && flags != null ) {

            ShapeProperties item = new ShapeProperty();
            item.setFormatting(context);

            // Flags are applied before the property table.
            converter.applyFlags(flags, item);
            converter.applyTable(tables, item);
        
            // The shape becomes the context's current shape rather than being added to its shape
            // list.
            context.setCurrentShape(item);
        }
    }

    /*
     * Reads the connector rules of the container into the
     * context's ConnectorList.
     */
    private void readConnectors(GroupFilterNode record, ShapeContainer context) {
        
        DrawingRecord[] records = record.getChildren();
        for (int i = 0; i < record.getChildCount(); i += 1) {
            if (records[i].getType() == 61458) {

                // Only children of type 61458 become rules. Each rule starts from the record's
                // rule id and connector id.
                ConnectorList connectors = context.getRules();
                ConnectorRuleRecord rec = (ConnectorRuleRecord)records[i];
                Rule rule = new Rule(rec.ruleId);
                
                rule.setConnector(rec.getConnectorId());
                
            	// Each end's shape is compared by container level with the connector, using shapes
            	// already in the context.
            	int connectorLevel = ShapeUtil.getContainerLevel(context.getShapeById(rec.getConnectorId()));
 
            	// a shape is only attached when it lies at the connector's level
            	if(connectorLevel == ShapeUtil.getContainerLevel(context.getShapeById(rec.getSourceObjectId()))){
            		rule.setShapeA(rec.getSourceObjectId()); 
            		rule.setSiteA(rec.getSourcePointId());                    		
                }
            	
            	if(connectorLevel == ShapeUtil.getContainerLevel(context.getShapeById(rec.getTargetObjectId()))){
        			rule.setShapeB(rec.getTargetObjectId()); 
	    			rule.setSiteB(rec.getTargetPointId());
                }
                
                // The rule is added even when one or both ends were not attached, with those ends
                // left at Rule's defaults.
                connectors.addRule(rule);
            }
        }
    }
    
    /**
     * Applies the child records of the specified record to the
     * specified shape.
     */
    private void applyRecordProperties(GroupFilterNode record, ShapeProperties shape) {

    	ShapeFlagsRecord flags = (ShapeFlagsRecord) record.getChildById(61450);
    	
    	// Nothing at all is applied unless the shape exists, a 61450 flags child exists, and that
    	// flags record reports hasTypeMasterOleOrAnchor.
    	if(shape == null || flags == null || !flags.hasTypeMasterOleOrAnchor())
    		return;
    	
    	DrawingRecord[] records = record.getChildren();
    	

        for (int i = 0; i < record.getChildCount(); i += 1) {
        	
            // Children are applied in record order. Types 61455 and 61456 both go to
            // applyAnchorRecord, 61730 is used only when it is an ExtendedFilterRecordTable, and
            // every other type is ignored.
            switch (records[i].getType()) {

            case 61450: {
                converter.applyFlags( (ShapeFlagsRecord) records[i], shape);
            }
            break;
	        case 61451: {
	            converter.applyTable((FilterRecordTable)records[i], shape);
	        }
	        break;
	        case 61453: {
	        	  converter.applyClientTextbox(records[i], shape);
	        }
	        break;
	        case 61455:
	        case 61456: {
                converter.applyAnchorRecord( (AnchorRecord) records[i], shape);
	            break;
	        }
	        case 61457: {
	        	converter.applyClientData(records[i], shape);
                break;
            }
	        case 61730: {
	        	 if (records[i] instanceof ExtendedFilterRecordTable){
	                 converter.applyExtendedTable((ExtendedFilterRecordTable)(records[i]), shape);
	        	 }
	        		 
	             break;
	        }
            }
        }

		// The fixup runs last, after all records are applied, and only for an AutoShape whose
		// flags give shape type 0.
		if (flags.getShapeType() == 0 && shape instanceof AutoShape) {
			ShapeFixupUtil.fixup((AutoShape) shape);
		}

    }
    
    /**
     * Reads a group record: the first child describes the group itself,
     * the remaining children are its shapes and nested groups.
     * 
     * @param group_shape cannot be null
     */
    private void readGroupShape(GroupFilterNode record, GroupShape group_shape) {

        DrawingRecord[] records = record.getChildren();
        
        // The first child must be a container describing the group itself. It is read before the
        // members so that its anchor is known when the members are placed.
        GroupFilterNode info = (GroupFilterNode)records[0];
        DrawingRecord[] info_records = info.getChildren(); 
        
        ShapeAnchor anchor = null;
        
        for (int i = 0; i <  info.getChildCount(); i++) {
            
            switch (info_records[i].getType()) {
            
	            case 61449 : {
	                // The anchor from the 61449 record is kept and later passed for every member.
	                // It stays null when the info container has no such record.
	                anchor = converter.readGroupAnchor((GroupAnchorRecord) info_records[i], group_shape);
	            }
	            break;

	            case 61450 : {
	                converter.applyFlags((ShapeFlagsRecord)info_records[i], group_shape);
	            }
	            break;

	            case 61451: {
	                converter.applyTable((FilterRecordTable) info_records[i], group_shape);
	            }
	            break;
	            
		        case 61455:
		        case 61456: {
	                converter.applyAnchorRecord((AnchorRecord) info_records[i], group_shape);
		            break;
		        }
		        case 61457: {
		        	converter.applyClientData(info_records[i], group_shape);
	                break;
	            }
		        case 61730: {
		        	 if (info_records[i] instanceof ExtendedFilterRecordTable){
		                 converter.applyExtendedTable((ExtendedFilterRecordTable)(info_records[i]), group_shape);
		        	 }
		        		 
		             break;
		        }
            }
        }

        GroupFilterNode childRecord = null;
        
        ShapeCollection list = group_shape.getChildren();
        // Starts at 1 because index 0 is the group's info container.
        for (int i = 1; i < record.getChildCount(); i += 1) {
        
            ShapeProperties item  = null;
            if (records[i].getType() == 61444) {
            	childRecord = (GroupFilterNode)records[i];
            	item = converter.createShape(childRecord);
            	if (item == null) {
            		// A member shape that cannot be created is skipped entirely, including the
            		// anchor step.
            		continue;
            	}

            	item.setFormatting(group_shape);

            	applyRecordProperties(childRecord, item);

            	list.add(item);
            }
            else if (records[i].getType() == 61443) {
            	childRecord = (GroupFilterNode)records[i];
            	GroupShape tempGroup = converter.createGroupShape(childRecord);
                tempGroup.setFormatting(group_shape);
                // Nested groups recurse, and each nested group reads its own anchor from its own
                // info container.
                readGroupShape(childRecord, tempGroup);

                list.add(tempGroup);
                item = tempGroup;
            }
            
			// Every remaining child is passed to applyAnchor with this group's anchor. Children of
			// other types pass a null item.
			converter.applyAnchor(item, anchor);
        }
        
    }
    
    /**
     * Parses the bytes into a single shape.
     * 
     * @return the shape, or null if none could be created.
     */
    public ShapeProperties readShape(byte[] bytes) {

        RecordReader reader = new RecordReader(bytes);
        GroupFilterNode record = reader.readContainer();
        // Here the parsed container itself is treated as the shape record.
        ShapeProperties shape = converter.createShape(record);

        if (shape == null) {
            return null;
        }

        applyRecordProperties(record, shape);
        return shape;
    }

    public GroupFilterNode createRecord(final ShapeProperties shape) {

        // Delegates with isTemp set to true.
        return createRecordWithFlag(shape, true);
    }
    
    /**
     * Returns an empty shape container record.
     */
    public GroupFilterNode createRecordWithFlag(final ShapeProperties shape, final boolean isTemp) {
       
        // For 61444, createHeader sets version 15, so RecordHelper.createRecord takes its default
        // branch and builds a GroupFilterNode. This is why the cast holds.
        return (GroupFilterNode)RecordHelper.createRecord(61444);
    }
    
	private ShapeFlagsRecord createShapeRecord(final ShapeProperties shape, boolean is_temp) {
        
        // RecordHelper gives this record version 2 and length 8.
        return (ShapeFlagsRecord)RecordHelper.createRecord(61450);
    }
	
	private FilterRecordTable createPropertyRecord(final ShapeProperties shape) {
        
        return (FilterRecordTable)RecordHelper.createRecord(61451);
    }

	private ClientAnchorRecord createClientAnchorRecord(final ShapeProperties shape) {
        
        // Each helper below returns a blank record of the given type from
        // RecordHelper.createRecord.
        return (ClientAnchorRecord)RecordHelper.createRecord(61456);
    }
	
	private ChildAnchorRecord createChildAnchorRecord(final ShapeProperties shape) {
		
	    return (ChildAnchorRecord)RecordHelper.createRecord(61455);
	}
	
	private ArrayFilterNode createClientDataRecord(final ShapeProperties shape) {
		
		// 61457 and 61453 are not listed in createHeader, so their header is not a container and
		// createRecord returns an ArrayFilterNode.
		return (ArrayFilterNode)RecordHelper.createRecord(61457);
	}
	
	private ArrayFilterNode createClientTextboxRecord(final ShapeProperties shape) {
		
		return (ArrayFilterNode)RecordHelper.createRecord(61453);
	}
}
