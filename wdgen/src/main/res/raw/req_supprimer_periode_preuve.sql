DELETE FROM  PreuveVisite  WHERE   PreuveVisite.DatePassage BETWEEN {ParamDateDébut#0} AND {ParamDateFin#1}
