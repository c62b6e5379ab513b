package androidx.databinding;

/**
 * The root mapper DataBindingUtil looks up by this name: it merges the app's own mapper
 * (com.example.softupdate.DataBinderMapperImpl) and the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.example.softupdate.DataBinderMapperImpl());
    }
}
