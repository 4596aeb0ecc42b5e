SELECT Demande.IDDemande FROM Demande WHERE Demande.Date = {ParamDate} AND Demande.IDPassage = {ParamIDPassage}
